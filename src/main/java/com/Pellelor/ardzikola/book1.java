/*
 * Shows a PDF book from the app assets, resumes at the last page read, and offers a night mode and
 * a floating action menu, with banner and interstitial ads. At creation it reads the saved page
 * from the box table of CurrentPage and loads the document there; every page change then replaces
 * that stored page. The main button opens or closes a menu of three buttons with labels, and
 * isOpen tracks its state. The main button, the mode button and a tap on the page share the same
 * closing animations. Toggling night mode reloads the document at the page currently shown.
 */
package com.Pellelor.ardzikola;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class book1 extends AppCompatActivity {
	/**
	 * main opens and closes the menu; the other three buttons are its entries, each paired with a
	 * label in the TextView fields below.
	 */
	private FloatingActionButton main,mainexit,mainstar,mainmode;
	private Animation fopen,fclose,roteo,rotec,fopena,fopenb,fclosea,fcloseb;
    private TextView textexit,textstar,textmode;
	/**
	 * True while the menu is expanded; it decides whether the main button, the mode button and a
	 * page tap run the open or the close sequence.
	 */
	private Boolean isOpen;
	public static final String book = "book1.pdf";
	ScrollHandle scrollHandle;
	/**
	 * Passed to the viewer on each load, so a change shows only after pdf is called again.
	 */
	boolean nightMode=false;
	CurrentPage currentP;
	PDFView read ;
	private InterstitialAd mInterstitialAd;
	private AdView mAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_book1);

		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		mInterstitialAd.loadAd(new AdRequest.Builder().build());

		main=findViewById(R.id.main);
		mainexit=findViewById(R.id.mainexit);
		mainstar=findViewById(R.id.mainstar);
		mainmode=findViewById(R.id.mainmode);
        textexit=findViewById(R.id.textexit);
        textstar=findViewById(R.id.textstar);
        textmode=findViewById(R.id.textmode);
		fopen= AnimationUtils.loadAnimation(this,R.anim.fopen);
        fopena= AnimationUtils.loadAnimation(this,R.anim.fopena);
        fopenb= AnimationUtils.loadAnimation(this,R.anim.fopenb);
		fclose= AnimationUtils.loadAnimation(this,R.anim.fclose);
        fclosea= AnimationUtils.loadAnimation(this,R.anim.fclosea);
        fcloseb= AnimationUtils.loadAnimation(this,R.anim.fcloseb);
		rotec= AnimationUtils.loadAnimation(this,R.anim.roteclose);
		roteo= AnimationUtils.loadAnimation(this,R.anim.roteopen);
		isOpen =false;

		main.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing also makes the three entries unclickable, so they do not react while
				// collapsed.
				if (isOpen){

					main.startAnimation(rotec);

					mainexit.startAnimation(fcloseb);
                    mainstar.startAnimation(fclosea);
                    mainmode.startAnimation(fclose);
                    textexit.startAnimation(fcloseb);
                    textmode.startAnimation(fclose);
                    textstar.startAnimation(fclosea);


					mainexit.setClickable(false);
					mainstar.setClickable(false);
					mainmode.setClickable(false);

					isOpen=false;
				}else {
					// Visibility and clickability are restored before the open animations start.
					// Each entry and its label share one animation (exit with fopen, star with
					// fopena, mode with fopenb), so they move together.
					main.startAnimation(roteo);
					mainexit.setVisibility(View.VISIBLE);
					mainstar.setVisibility(View.VISIBLE);
					mainmode.setVisibility(View.VISIBLE);
                    textexit.setVisibility(View.VISIBLE);
                    textmode.setVisibility(View.VISIBLE);
                    textstar.setVisibility(View.VISIBLE);

					mainexit.setClickable(true);
					mainstar.setClickable(true);
					mainmode.setClickable(true);
					mainexit.startAnimation(fopen);
					mainstar.startAnimation(fopena);
					mainmode.startAnimation(fopenb);
					textexit.startAnimation(fopen);
					textmode.startAnimation(fopenb);
					textstar.startAnimation(fopena);
					isOpen=true;


				}

			}
		});
		mainmode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The interstitial is shown without a listener, so the reload and menu toggle
				// below go ahead while the ad is on screen.
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}
				// Toggle night mode and reload the document at the current page
				nightMode=!nightMode;
				// getCurrentPage is zero-based, the same index defaultPage expects, so a reader on
				// the fifth page (index 4) reopens at index 4.
				pdf(read.getCurrentPage());

				// Same open/close toggle as the main button, run after each mode change.
				if (isOpen){

					main.startAnimation(rotec);

					mainexit.startAnimation(fcloseb);
					mainstar.startAnimation(fclosea);
					mainmode.startAnimation(fclose);
					textexit.startAnimation(fcloseb);
					textmode.startAnimation(fclose);
					textstar.startAnimation(fclosea);


					mainexit.setClickable(false);
					mainstar.setClickable(false);
					mainmode.setClickable(false);

					isOpen=false;
				}else {
					main.startAnimation(roteo);
					mainexit.setVisibility(View.VISIBLE);
					mainstar.setVisibility(View.VISIBLE);
					mainmode.setVisibility(View.VISIBLE);
					textexit.setVisibility(View.VISIBLE);
					textmode.setVisibility(View.VISIBLE);
					textstar.setVisibility(View.VISIBLE);
					mainexit.setClickable(true);
					mainstar.setClickable(true);
					mainmode.setClickable(true);
					mainexit.startAnimation(fopen);
					mainstar.startAnimation(fopena);
					mainmode.startAnimation(fopenb);
					textexit.startAnimation(fopen);
					textmode.startAnimation(fopenb);
					textstar.startAnimation(fopena);
					isOpen=true;


				}

			}
		});
		mainstar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the app's store listing with a view intent; if no activity accepts it
				// directly, the catch retries through a system chooser.
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.Pellelor.ardzikola")));

				} catch (ActivityNotFoundException e) {
					startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.Pellelor.ardzikola")), null));
				}
			}
		});
		mainexit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends the task to the background and then ends the process; nothing is saved
				// here, but the page was already stored on its last change.
				moveTaskToBack(true);
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(1);
			}
		});

		currentP=new CurrentPage(this);

		// read is looked up and the book loaded on every create, also when the activity is
		// recreated from saved state, since the viewer keeps no document across it.
		read=findViewById(R.id.read1);
		// Resume at the last saved page, if any
		Cursor cursor=currentP.getCurrentPage();
		// With no saved row the book opens at index 0, the first page. moveToLast picks the final
		// row if more than one is present, and column 1 holds the page text that is parsed back to
		// an int.
		if(cursor.getCount()!=0) {
			cursor.moveToLast();
			pdf(Integer.parseInt(cursor.getString(1)));

		}
		else {
			pdf(0);

		}
		// Closed once the page value has been read and passed to pdf.
		cursor.close();
		MobileAds.initialize(book1.this,
				new OnInitializationCompleteListener() {
					@Override
					public void onInitializationComplete(InitializationStatus initializationStatus) {
					}
				});
		mAdView=findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

	}



	/**
	 * Loads the asset at zero-based page index startPage. Called at startup and on each night-mode
	 * toggle.
	 */
	private void pdf(int startPage) {
		// Each load builds a new scroll handle for its configuration; hideDelayed schedules it to
		// hide after showing.
		scrollHandle=new DefaultScrollHandle(this);
		scrollHandle.hideDelayed();
		read.fromAsset(book)
				.defaultPage(startPage)
				.onPageChange(new OnPageChangeListener() {
					@Override
					public void onPageChanged(int page, int pageCount) {
						// Keep only the latest page in the table
						currentP.delet();
						currentP.thisPage(page+"");
					}
				})
				.nightMode(nightMode)
				.scrollHandle(scrollHandle)
				.onTap(new OnTapListener() {
					@Override
					public boolean onTap(MotionEvent e) {
						// Each tap first reschedules hiding and then flips the handle's
						// visibility, from shown to hidden or from hidden to shown.
						scrollHandle.hideDelayed();
						if (scrollHandle.shown()) {
							scrollHandle.hide();
						}else {
							scrollHandle.show();
						}
						// A tap on the page also collapses an open menu, the same way the main
						// button does.
						if (isOpen){
							main.startAnimation(rotec);
							mainexit.startAnimation(fcloseb);
							mainstar.startAnimation(fclosea);
							mainmode.startAnimation(fclose);
							textexit.startAnimation(fcloseb);
							textmode.startAnimation(fclose);
							textstar.startAnimation(fclosea);

							mainexit.setClickable(false);
							mainstar.setClickable(false);
							mainmode.setClickable(false);

							isOpen=false;
						}
						// Returning true tells the viewer that this listener handled the tap.
						return true;
					}
				})

				.load();

	}

	}
