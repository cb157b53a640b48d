/*
 * Robolectric tests of the two book screens, each opened as a user does: launch the chooser, tap a
 * book button, start the intent it gives. Drags and taps reach the PDF view as down and up touch
 * events, which it turns into one page turn or a tap. The tests cover each book resuming its own
 * page, the menu toggle, night mode, the rate and exit buttons, and CurrentPage keeping one row
 * per book.
 */
package com.Pellelor.ardzikola;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    /** Opens a book from the chooser as a user does. */
    private static ActivityController<? extends Activity> open(int button) throws Exception {
        return ChooserTest.start(ChooserTest.tap(ChooserTest.launch(), button));
    }

    private static PDFView reader(Activity book) {
        // The two books lay out their PDF views under different ids.
        return book.findViewById(book instanceof book1 ? R.id.read1 : R.id.read2);
    }

    /** A finger moving from fromY to toY on the page; a tap where they are equal. */
    private static void touch(View view, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        // The up event carries the end point and the PDF view measures from the down point, so 400
        // to 100 is a 300-pixel upward drag, past the touch slop, and each call turns one page
        // forward.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    private static void turnForward(Activity book, int pages) {
        for (int i = 0; i < pages; i++) {
            touch(reader(book), 400, 100);
        }
    }

    @Test
    public void eachBookResumesAtItsLastPage() throws Exception {
        ActivityController<? extends Activity> first = open(R.id.buttona);
        assertEquals(0, reader(first.get()).getCurrentPage());
        turnForward(first.get(), 2);
        // Each book is destroyed before the next opens, so the final asserts read pages restored
        // on a fresh open.
        first.pause().stop().destroy();

        ActivityController<? extends Activity> second = open(R.id.buttonb);
        assertEquals(0, reader(second.get()).getCurrentPage());
        turnForward(second.get(), 1);
        second.pause().stop().destroy();

        // Expecting 2 and 1, not the last page read in either book, shows each book keeps its own
        // page.
        assertEquals(2, reader(open(R.id.buttona).get()).getCurrentPage());
        assertEquals(1, reader(open(R.id.buttonb).get()).getCurrentPage());
    }

    @Test
    public void menuOpensClosesAndATapOnThePageCollapsesIt() throws Exception {
        Activity book = open(R.id.buttonb).get();
        View main = book.findViewById(R.id.main), exit = book.findViewById(R.id.mainexit);
        assertFalse(exit.isShown());

        main.performClick();
        for (int id : new int[] {R.id.mainexit, R.id.mainstar, R.id.mainmode, R.id.textexit, R.id.textstar, R.id.textmode}) {
            assertTrue(book.findViewById(id).isShown());
        }
        assertTrue(exit.isClickable());
        // A second click closes the menu again, so the main button toggles it.
        main.performClick();
        assertFalse(exit.isClickable());

        // With the menu open again, the scroll handle is showing too.
        main.performClick();
        ScrollHandle handle = ((book2) book).scrollHandle;
        assertTrue(handle.shown());
        // Down and up at the same point stay within the slop, so the PDF view hands them to the
        // tap listener instead of turning a page.
        touch(reader(book), 300, 300);
        assertFalse(handle.shown());
        assertFalse(exit.isClickable());
        // The tap closed the menu, so the main button opens it again rather than closing it.
        main.performClick();
        assertTrue(exit.isClickable());
    }

    @Test
    public void nightModeReloadsAtThePageBeingRead() throws Exception {
        for (int button : new int[] {R.id.buttona, R.id.buttonb}) {
            ActivityController<? extends Activity> controller = open(button);
            turnForward(controller.get(), 1);
            // A rotation recreates the screen from saved state; it shows the same page.
            Activity book = controller.recreate().get();
            assertEquals(1, reader(book).getCurrentPage());
            // The PDF view's load resets its page to 0 before showing the default page, so still
            // reading page 1 afterwards means the activity reloads at the page being read.
            book.findViewById(R.id.mainmode).performClick();

            // The PDF view paints black in night mode and white otherwise.
            assertEquals(0xFF000000, ((ColorDrawable) reader(book).getBackground()).getColor());
            assertEquals(1, reader(book).getCurrentPage());
            assertTrue(book.findViewById(R.id.mainexit).isClickable());
            book.findViewById(R.id.mainmode).performClick();
            assertEquals(0xFFFFFFFF, ((ColorDrawable) reader(book).getBackground()).getColor());
        }
    }

    @Test
    public void rateOpensTheStorePage() throws Exception {
        Activity book = open(R.id.buttona).get();
        book.findViewById(R.id.mainstar).performClick();
        Intent intent = shadowOf(book).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.Pellelor.ardzikola"), intent.getData());
    }

    @Test
    public void exitEndsTheProcess() throws Exception {
        Activity book = open(R.id.buttonb).get();
        // The manager turns System.exit into an exception carrying the status, so the test
        // outlives the call; every other permission check passes, which lets finally remove it.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            book.findViewById(R.id.mainexit).performClick();
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 1", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        // Both were recorded before exit threw, so the screen moves its task back and kills its
        // process ahead of exiting.
        assertTrue(shadowOf(book).isTaskMovedToBack());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void currentPageKeepsOneRowPerBox() {
        CurrentPage pages = new CurrentPage(RuntimeEnvironment.getApplication());
        pages.thisPage("3");
        // Box one keeps its first value: this 5 does not replace the 3.
        pages.thisPage("5");
        pages.thisPage2("7");
        assertEquals("3", only(pages.getCurrentPage()));
        assertEquals("7", only(pages.getCurrentPage2()));

        // delet reports one row removed; after it box one takes 5 while box two still holds 7.
        assertEquals(1, (int) pages.delet());
        pages.thisPage("5");
        assertEquals("5", only(pages.getCurrentPage()));
        assertEquals("7", only(pages.getCurrentPage2()));
    }

    private static String only(Cursor cursor) {
        try {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            // The stored value is in the cursor's second column; finally closes the cursor even
            // when the count check fails.
            return cursor.getString(1);
        } finally {
            cursor.close();
        }
    }
}
