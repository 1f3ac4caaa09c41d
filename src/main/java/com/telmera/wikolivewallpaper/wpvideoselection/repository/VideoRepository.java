package com.telmera.wikolivewallpaper.wpvideoselection.repository;

import android.database.Cursor;

import io.reactivex.Observable;

import com.telmera.wikolivewallpaper.core.util.CursorIterable;
import com.telmera.wikolivewallpaper.data.ContentProviderManager;
import com.telmera.wikolivewallpaper.wpvideoselection.reader.VideoMetadataReader;
import com.telmera.wikolivewallpaper.wpvideoselection.model.VideoModel;

public class VideoRepository {

	private ContentProviderManager dataSource;
	private VideoMetadataReader mapper;

	VideoRepository( ContentProviderManager dataSource, VideoMetadataReader mapper ){
		this.dataSource = dataSource;
		this.mapper = mapper;
	}

	private VideoModel toVideo( Cursor cursor ){
		return mapper.readFromCursor( cursor );
	}

	/**
	 * Keeps only videos whose duration string parses to more than 1200. A non-numeric duration
	 * makes parseInt throw.
	 */
	private static boolean hasMinimumDuration( VideoModel video ){
		return Integer.parseInt( video.getDuration() ) > 1200;
	}

	/**
	 * Closes only when positioned on the final row, so the cursor cannot be read after that row.
	 */
	private static void closeIfLast( Cursor cursor ){
		if( cursor.getPosition() == cursor.getCount() - 1 ){
			cursor.close();
		}
	}

	/**
	 * offset goes unchanged to the content provider query. Rows are then mapped and filtered by
	 * duration.
	 */
	public Observable<VideoModel> queryVideos( final int offset ){
		// the cursor is closed once its last row has been emitted, or when the stream ends without it
		final Cursor cursor = dataSource.queryVideos( offset );
		return Observable
				.fromIterable( CursorIterable.of( cursor ) )
				.doAfterNext( VideoRepository::closeIfLast )
				.map( this::toVideo )
				.filter( video -> hasMinimumDuration( video ) )
				.doFinally( () -> { if( cursor != null ) cursor.close(); } );
	}
}
