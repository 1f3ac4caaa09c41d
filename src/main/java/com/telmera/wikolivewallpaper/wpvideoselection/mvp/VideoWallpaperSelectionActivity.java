/*
 * Activity that lists device videos in a grid and lets the user pick one for a live wallpaper.
 * onCreate injects the adapter and presenter, wires the views and attaches itself as the
 * presenter's view. onStart clears the grid and asks for the first page, and scrolling to the end
 * of a full block of 30 asks for the next. A tap or a picked gallery video goes through
 * onVideoSelected, which either shows a resolution warning or opens the preview and finishes.
 */
package com.telmera.wikolivewallpaper.wpvideoselection.mvp;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;
import com.telmera.wikolivewallpaper.R;
import com.telmera.wikolivewallpaper.navigation.Navigator;
import com.telmera.wikolivewallpaper.storage.VideoUtils;
import com.telmera.wikolivewallpaper.view.base.BaseActivity;
import com.telmera.wikolivewallpaper.view.components.VideoSelectionView;
import com.telmera.wikolivewallpaper.wpvideoselection.DaggerVideoSelectionComponent;
import com.telmera.wikolivewallpaper.wpvideoselection.VideoSelectionComponent;
import com.telmera.wikolivewallpaper.wpvideoselection.model.VideoModel;

import java.util.ArrayList;
import java.util.List;

public class VideoWallpaperSelectionActivity extends BaseActivity implements VideoSelectionView {

	private LottieAnimationView loaderView;
	private VideoSelectionComponent component;
	com.telmera.wikolivewallpaper.wpvideoselection.VideoGridAdapter adapter;
	private LottieAnimationView emptyViewAnimation;
	ActivityPresenter presenter;
	private LinearLayout emptyViewContainer;

	/**
	 * Mirrors the adapter's contents in the same order, so a grid position indexes into it;
	 * showVideos appends to both and onStart clears both, and the two must stay in step.
	 */
	private List<VideoModel> videos;

	private void setupViews(){
		Toolbar toolbar = (Toolbar) findViewById( R.id.toolbar_gallery_view );
		setSupportActionBar( toolbar );

		androidx.appcompat.app.ActionBar ab = getSupportActionBar();
		if( ab != null ){
			ab.setDisplayShowTitleEnabled( false );
			ab.setDisplayHomeAsUpEnabled( false );
		}

		TextView title = (TextView) findViewById( R.id.toolbar_title );
		title.setText( getString( R.string.select_video ) );
		findViewById( R.id.back_button ).setOnClickListener( view -> this.onBackClicked( view ) );
		findViewById( R.id.create_video_bt ).setOnClickListener( view -> this.openVideoPicker( view ) );
		GridView gridView = (GridView) findViewById( R.id.gridview );
		loaderView = (LottieAnimationView) findViewById( R.id.video_loader_view );
		gridView.setAdapter( adapter );

		gridView.setOnScrollListener( new AbsListView.OnScrollListener() {
			// First visible row seen at the last handled onScroll; a repeat of the same row is
			// ignored, so one scroll does not request the same page over and over.
			private int previousFirstVisibleItem;
			private boolean isScrolling;

			@Override
			public void onScroll( AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount ){
				// only react while the list is being scrolled
				if( !isScrolling ) return;

				//check if we scrolled the same row
				if( firstVisibleItem == previousFirstVisibleItem ) return;

				previousFirstVisibleItem = firstVisibleItem;
				if( totalItemCount > 0 ){
					// Example: 30 items, first visible 18, 12 visible gives 30, equal to the total
					// and a multiple of 30, so the next page loads from offset 30. A last page of
					// 25 makes the total 55, and no further request is made.
					int currentLastVisibleItem = firstVisibleItem + visibleItemCount;
					// load more once the end of the list is visible and it ends a full block of 30
					if( currentLastVisibleItem == totalItemCount
							&& currentLastVisibleItem % 30 == 0 ){
						// A request made while one is pending is dropped by the presenter's
						// loading flag.
						presenter.loadVideos( totalItemCount );
					}
				}

			}

			@Override
			public void onScrollStateChanged( AbsListView view, int scrollState ){
				// onScroll also fires on layout changes; this flag limits paging to user-driven
				// scrolls and flings.
				if( scrollState == SCROLL_STATE_IDLE ){
					isScrolling = false;
				}else if( scrollState == SCROLL_STATE_FLING || scrollState == SCROLL_STATE_TOUCH_SCROLL ){
					isScrolling = true;
				}
			}
		} );

		gridView.setOnItemClickListener( this::onVideoItemClick );
	}

	@Override
	public void showLoading(){
		loaderView.setVisibility( View.VISIBLE );
		loaderView.playAnimation();
	}

	@Override
	public void hideLoading(){
		loaderView.setVisibility( View.GONE );
		loaderView.cancelAnimation();
	}

	@Override
	public void showVideos( List<VideoModel> videos ){
		adapter.addVideos( videos );
		this.videos.addAll( videos );
		// The empty state follows all the videos shown, not this batch alone.
		updateEmptyState( this.videos );
	}

	@Override
	public void showError( String errorMessage ){
	}

	@Override
	public boolean onSupportNavigateUp(){
		onBackPressed();
		return true;
	}

	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data ){
		super.onActivityResult( requestCode, resultCode, data );

		// Only a successful result for Navigator.VIDEO_REQUEST is handled, and data must then carry a URI.
		if( requestCode == Navigator.VIDEO_REQUEST && resultCode == RESULT_OK ){
			Uri videoUri = data.getData();
			VideoModel video = VideoUtils.readVideoItem( getApplicationContext(), videoUri );
			onVideoSelected( video );
		}
	}

	@Override
	public void onBackPressed(){
		tracker.trackCreationCancelled();
		super.onBackPressed();
	}

	public void onVideoSelected( VideoModel video ){
		// Videos that VideoUtils.isUnrotated reports need the user's confirmation first; all
		// others go straight to the preview.
		if( VideoUtils.isUnrotated( video ) ){
			showResolutionWarning( video );
		}else{
			finishWithVideo( video );
		}
	}

	@Override
	protected void onCreate( Bundle savedInstanceState ){
		super.onCreate( savedInstanceState );

		setContentView( R.layout.activity_video_wallpaper_selection );
		// Created before injection and setup because showVideos appends to it.
		videos = new ArrayList<>();
		emptyViewContainer = findViewById( R.id.empty_view_container );
		emptyViewAnimation = findViewById( R.id.empty_view_video );
		component = DaggerVideoSelectionComponent
				.builder()
				.appComponent( getAppComponent() )
				.activityModule( getActivityModule() )
				.build();
		// Injection must come before setupViews, which hands the adapter to the grid; attachView
		// comes last, so the presenter only sees a fully wired view.
		component.inject( this );
		setupViews();
		presenter.attachView( this );
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		// Detaching first means any callback that arrives after dispose finds no view and skips
		// the UI calls.
		presenter.attachView( null );
		presenter.destroy();
	}

	@Override
	public void onResume(){
		super.onResume();
		presenter.resume();
	}

	@Override
	protected void onStart(){
		super.onStart();
		// Each return to the foreground rebuilds the list from offset 0, so both the list and the
		// adapter are emptied before the reload.
		videos.clear();
		adapter.clear();
		presenter.loadFirstPage();
	}

	/**
	 * Left empty because AlertDialog buttons dismiss the dialog themselves, which leaves the user
	 * on the grid to choose again.
	 */
	private static void onWarningClosed( DialogInterface dialog, int which ){

	}

	private void openVideoPicker( View view ){
		navigator.openVideoGallery( this );
	}

	private void onVideoItemClick( AdapterView parent, View view, int position, long id ){
		// position is valid for videos because that list mirrors the adapter's order.
		onVideoSelected( videos.get( position ) );
	}

	private void onVideoConfirmed( VideoModel video, DialogInterface d, int i ){
		finishWithVideo( video );
	}

	private void onBackClicked( View v ){
		onBackPressed();
	}

	private void showResolutionWarning( VideoModel video ){
		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder( this, R.style.AlertDialogTheme );
		builder.setCancelable( true );
		builder.setTitle( getString( R.string.video_resolution ) );
		builder.setMessage( getString( R.string.video_resolution_not_good,
				getString( R.string.product_name ) ) );
		// The lambda captures this video, so confirming finishes with exactly the item that raised
		// the warning.
		builder.setPositiveButton( getString( R.string.use_it ), ( dialog, which ) -> this.onVideoConfirmed( video, dialog, which ) );
		builder.setNegativeButton( getString( R.string.close ), ( dialog, which ) -> onWarningClosed( dialog, which ) );
		androidx.appcompat.app.AlertDialog dialog = builder.create();
		dialog.show();
	}

	private void updateEmptyState( List<VideoModel> videos ){
		boolean isEmpty = videos.isEmpty();
		// The empty view and its animation show only while no videos at all have been received,
		// and the animation runs only while visible.
		emptyViewContainer.setVisibility( isEmpty ? View.VISIBLE : View.GONE );
		emptyViewAnimation.setVisibility( isEmpty ? View.VISIBLE : View.GONE );
		if( isEmpty ){
			emptyViewAnimation.playAnimation();
		}else{
			emptyViewAnimation.cancelAnimation();
		}
	}

	private void finishWithVideo( VideoModel video ){
		navigator.openVideoPreview( this, video );
		// Finishing after opening the preview takes this screen off the back stack, so backing out
		// of the preview does not return to the grid.
		finish();
	}

}
