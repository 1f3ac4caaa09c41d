/*
 * Turns the data store's asset directories into gallery items, imports each one, persists it and
 * answers with what the database then holds. Directories from observeWallpapers are flattened one
 * by one, filled in by observeFileNames and then observeOrganizedFiles, mapped by the factory and
 * handed to WallpaperImporter.importDefault. Besides the database, the only state touched is the
 * data store's assets-copied flag: set true for each imported item and false when an upstream
 * error passes through.
 */
package com.telmera.wikolivewallpaper.wpgallery.repository;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import com.telmera.wikolivewallpaper.data.WallpaperRepository;
import com.telmera.wikolivewallpaper.data.db.WallpaperGalleryRepository;
import com.telmera.wikolivewallpaper.storage.WallpaperImporter;
import com.telmera.wikolivewallpaper.wpgallery.factory.GalleryItemFactory;
import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperAssetsDirectory;
import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperGallery;

import java.util.List;

/**
 * Provides {@link WallpaperGallery} items.
 */
public class CachingGalleryRepository implements GalleryRepository {

  private WallpaperRepository dataStore;
  private WallpaperGalleryRepository database;
  private GalleryItemFactory mapper;
  private Context context;

  public CachingGalleryRepository(WallpaperRepository dataStore,
      WallpaperGalleryRepository database, GalleryItemFactory mapper, Context context) {
    this.dataStore = dataStore;
    this.database = database;
    this.mapper = mapper;
    this.context = context;
  }

  /**
   * The flag and the insert act per item, and loadAllItems rereads every row each time. So three
   * imported items give three emitted lists, each from its own getAll read, and an empty directory
   * list gives no list and leaves the flag alone.
   */
  @Override
  public Observable<List<WallpaperGallery>> getItems() {
    // Builds the items from the data store, records whether that worked,
    // stores each item and finally emits the stored list.
    return dataStore.observeWallpapers()
        .flatMap(list -> processItems(list))
        .flatMap(galleryItem -> applyWallpaper(galleryItem))
        .doOnNext(this::markLoaded)
        .doOnError(this::markNotLoaded)
        .doOnNext(this::saveItem)
        .flatMap(this::loadAllItems);
  }

  /**
   * The importer's emission replaces the built item, so what gets flagged and inserted is whatever
   * importDefault emits, not the factory's object.
   */
  private ObservableSource<WallpaperGallery> applyWallpaper(WallpaperGallery galleryItem) {
    return WallpaperImporter.importDefault(context, galleryItem);
  }

  private ObservableSource<WallpaperGallery> processItems(List<WallpaperAssetsDirectory> wallpaperAssetsDirectories) {
    return Observable.fromIterable(wallpaperAssetsDirectories)
        .flatMap(directory -> queryItems(directory))
        .flatMap(directory -> fetchItems(directory))
        .map(directory -> toItem(directory));
  }

  private WallpaperGallery toItem(WallpaperAssetsDirectory directory) {
    return mapper.create(directory);
  }

  /**
   * The item argument is never read; each inserted item only triggers another full read of the
   * stored rows.
   */
  private ObservableSource<List<WallpaperGallery>> loadAllItems(WallpaperGallery listItem) {
    return database.getAll().toObservable();
  }

  private ObservableSource<WallpaperAssetsDirectory> queryItems(WallpaperAssetsDirectory directory) {
    return dataStore.observeFileNames(directory);
  }

  /**
   * Only this lookup is subscribed on the io scheduler, so later steps acting on its emissions may
   * run on an io thread rather than the caller's.
   */
  private ObservableSource<WallpaperAssetsDirectory> fetchItems(WallpaperAssetsDirectory directory) {
    return dataStore.observeOrganizedFiles(directory)
        .subscribeOn(Schedulers.io());
  }

  private void saveItem(WallpaperGallery listItem) {
    database.insert(listItem);
  }

  /**
   * Runs only on error and does not swallow it, so subscribers still receive the failure after the
   * flag is cleared.
   */
  private void markNotLoaded(Throwable throwable) {
    dataStore.setAssetsCopied(false);
  }

  private void markLoaded(WallpaperGallery listItem) {
    dataStore.setAssetsCopied(true);
  }
}
