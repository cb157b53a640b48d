/*
 * Robolectric tests of the launcher screen, whose three static helpers ReaderTest reuses: launch
 * resolves the package's launch intent, start builds and resumes the activity an explicit intent
 * names, and tap clicks a button, runs pending main-thread work and returns the started intent.
 * The tests check that both book buttons show with their labels, that Book 1's first tap starts
 * nothing until the main looper runs while its second starts at once, and that Book 2 opens.
 */
package com.Pellelor.ardzikola;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChooserTest {

    /** Creates and resumes the activity that an intent names, as the system does. */
    static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        // getComponent is null for an implicit intent, so only intents that name a class work
        // here; setup takes the activity through create, start and resume.
        return Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup();
    }

    /** Starts the activity that the manifest makes the launcher. */
    static Activity launch() throws Exception {
        return start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.Pellelor.ardzikola")).get();
    }

    /** Taps a chooser button, lets any interstitial close, and returns the activity it starts. */
    static Intent tap(Activity chooser, int button) {
        chooser.findViewById(button).performClick();
        // Without idling, work the click posted, such as an interstitial's close callback, would
        // not have run yet.
        shadowOf(Looper.getMainLooper()).idle();
        // Gives null when nothing started and consumes the intent it returns, so each call sees
        // only newer starts.
        return shadowOf(chooser).getNextStartedActivity();
    }

    @Test
    public void launcherIsTheChooserWithBothBooks() throws Exception {
        Activity chooser = launch();
        assertEquals(Main2Activity.class, chooser.getClass());
        assertTrue(chooser.findViewById(R.id.buttona).isShown());
        assertEquals("Book 1", ((Button) chooser.findViewById(R.id.buttona)).getText().toString());
        assertTrue(chooser.findViewById(R.id.buttonb).isShown());
        assertEquals("Book 2", ((Button) chooser.findViewById(R.id.buttonb)).getText().toString());
    }

    @Test
    public void bookOneOpensAfterTheInterstitialThenDirectly() throws Exception {
        Activity chooser = launch();
        chooser.findViewById(R.id.buttona).performClick();
        // Nothing starts during the click itself; Book 1 opens from work the click posted to the
        // main looper.
        assertNull(shadowOf(chooser).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(book1.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());

        // No idling this time: the second tap must start Book 1 within the click.
        chooser.findViewById(R.id.buttona).performClick();
        assertEquals(book1.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bookTwoOpens() throws Exception {
        assertEquals(book2.class.getName(), tap(launch(), R.id.buttonb).getComponent().getClassName());
    }
}
