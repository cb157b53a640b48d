/*
 * Displays a bundled PDF in a PDFView and remembers the reading position through CurrentPage. On
 * startup it reads the last stored page and opens the document there, and every page change
 * overwrites that stored value. A floating menu toggles night mode, opens the app's store page or
 * exits, and the screen also shows a banner ad and an interstitial ad. The main button, the mode
 * button and the page tap listener all share the isOpen flag to open or close the menu.
 */
package com.Pellelor.ardzikola;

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

public class book2 extends AppCompatActivity  {

	PDFView read;
	private AdView mAdView;
	CurrentPage currentP;
	/**
	 * Asset name passed to fromAsset; every pdf() call reloads this same file.
	 */
	public static final String book="book2.pdf";
	private InterstitialAd mInterstitialAd;
	/**
	 * pdf() only reads this flag when it builds the view, so flipping it has no visible effect
	 * until the document is loaded again.
	 */
	boolean nightMode=false;
	/**
	 * A new handle replaces this on each pdf() call, and the tap listener reads the field, so it
	 * always acts on the latest handle.
	 */
	ScrollHandle scrollHandle;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_book2);
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		mInterstitialAd.loadAd(new AdRequest.Builder().build());
		main = findViewById(R.id.main);
		mainexit= findViewById(R.id.mainexit);
		mainstar= findViewById(R.id.mainstar);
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

		// isOpen is a boxed Boolean, and the listeners unbox it in their if tests, so it must be
		// set here before any click can reach them.
		isOpen=false;
		main.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing only animates the menu and disables clicks; it leaves visibility
				// unchanged, so the close animations determine how the buttons end up.
				if(isOpen){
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
					// The six views are made visible before their open animations start, so they
					// animate into view rather than staying hidden.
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
				// The interstitial is loaded only once in onCreate, so it is shown only if that
				// load has finished.
				if(mInterstitialAd.isLoaded()){
					mInterstitialAd.show();
				}
				nightMode =!nightMode;
				// Reloads the document at the page currently shown, so the new nightMode applies
				// without losing the reader's place.
				pdf(read.getCurrentPage());
				// After the mode change, the menu toggles the same way the main button does.
				if(isOpen)			{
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

				// Opens the store listing with ACTION_VIEW; if no activity resolves it, the same
				// intent is retried through a chooser.
				try {
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("https://play.google.com/store/apps/details?id=com.Pellelor.ardzikola")));
				} catch (android.content.ActivityNotFoundException anfe) {
					startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW,
							Uri.parse("https://play.google.com/store/apps/details?id=com.Pellelor.ardzikola")), null));

				}

			}
		});






		mainexit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends the task to the background first, then ends the process.
				moveTaskToBack(true);
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(1);

			}
		});
		// Must exist before pdf() runs, because the page-change listener writes through it.
		currentP=new CurrentPage(this);

		// Assigned before the first pdf() call, which dereferences it.
		read=findViewById(R.id.read2);
		Cursor res=currentP.getCurrentPage2();
		// An empty cursor means no page was saved, so reading starts at page 0. Otherwise, column
		// 1 of the last row holds the page as text, e.g. "12" reopens at page 12.
		if(res.getCount()==0){
			pdf(0);
		}else {
			res.moveToLast();
			pdf(Integer.parseInt(res.getString(1)));

		}
		// The cursor is only needed for this lookup, so it is closed here.
		res.close();
		// Initialize the Google Mobile Ads SDK
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});

		mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

	}
	/**
	 * Rebuilds the whole viewer from the asset, starting at startPage with the current nightMode,
	 * a fresh scroll handle, page saving and tap handling.
	 */
	private void pdf(int startPage){
		scrollHandle = new DefaultScrollHandle(this);
		scrollHandle.hideDelayed();
		read.fromAsset(book)
				.defaultPage(startPage)
				.onPageChange(new OnPageChangeListener() {
					@Override
					public void onPageChanged(int page, int pageCount) {
						// Clears the stored page before writing the new one, so storage keeps the
						// latest page as a zero-based number in text form.
						currentP.delet2();
						currentP.thisPage2(""+page);
					}
				})
				.nightMode(nightMode)
				.scrollHandle(scrollHandle)
				.onTap(new OnTapListener() {
					@Override
					public boolean onTap(MotionEvent e) {
						// Starts the delayed hide first, then toggles the handle's visibility
						// immediately based on whether it is shown.
						scrollHandle.hideDelayed();
						if (scrollHandle.shown()) {
							scrollHandle.hide();
						} else {
							scrollHandle.show();
						}
						// Tapping the page also closes the menu if it is open, and disables its
						// buttons as the main button does.
						if(isOpen)			{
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
						// Returning true marks the tap as handled.
						return true;
					}
				})

				.load();
	}
   /**
    * Loaded once in onCreate and reused on every menu toggle.
    */
   private Animation fopen,fopena,fopenb,fclose,fclosea,fcloseb,rotec,roteo;
    private Boolean isOpen;
    private FloatingActionButton main,mainexit,mainstar,mainmode;
    private TextView textexit,textstar,textmode;




}
