/*
 * Use case that loads the wallpaper gallery list from a WallpaperListSource. The executor and
 * scheduler provider are passed unchanged to SingleUseCase, and the package-private constructor
 * limits creation to this package.
 */
package com.telmera.wikolivewallpaper.wpgallery.usecase;

import io.reactivex.Observable;

import com.telmera.wikolivewallpaper.a.base.SingleUseCase;
import com.telmera.wikolivewallpaper.a.rx.SchedulerProvider;
import com.telmera.wikolivewallpaper.a.rx.TaskExecutor;
import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperGallery;
import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperListSource;

import java.util.List;

public class GalleryListUseCase extends SingleUseCase<List<WallpaperGallery>, List<Object>> {

  private final WallpaperListSource galleryListRepository;

  GalleryListUseCase(WallpaperListSource galleryListRepository, TaskExecutor threadExecutor,
      SchedulerProvider postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.galleryListRepository = galleryListRepository;
  }

  @Override
  public Observable<List<WallpaperGallery>> createObservable(List<Object> listResolve) {
    return galleryListRepository.loadWallpaperList();
  }
}
