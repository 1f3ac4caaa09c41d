/*
 * Dagger-style component that injects a GalleryActivity with a Navigator, an EventTracker and a
 * newly built GalleryPresenter. The builder takes the shared AppComponent, which supplies every
 * dependency through getters checked for null, and creates a VideoEditingModule itself. initialize
 * wires a chain of providers once per component: context to WallpaperExtractor, then database,
 * extractor and item mapper to the editing repository factory, then the module and that factory to
 * one cached EditingGateway. Each inject call builds a new presenter with seven new use cases; the
 * video use case in each presenter gets that same gateway instance.
 */
package com.telmera.wikolivewallpaper.wpgallery;

import android.content.Context;

import com.telmera.wikolivewallpaper.data.WallpaperExtractor;
import com.telmera.wikolivewallpaper.data.WallpaperExtractorFactory;
import com.telmera.wikolivewallpaper.data.db.WallpaperGalleryRepository;
import com.telmera.wikolivewallpaper.core.di.component.AppComponent;
import com.telmera.wikolivewallpaper.di.module.ActivityModule;
import com.telmera.wikolivewallpaper.view.base.BaseActivityInjector;
import com.telmera.wikolivewallpaper.wpgallery.mvp.GalleryActivity;
import com.telmera.wikolivewallpaper.wpgallery.mvp.GalleryActivityInjector;
import com.telmera.wikolivewallpaper.wpgallery.mvp.GalleryPresenter;
import com.telmera.wikolivewallpaper.wpgallery.usecase.ApplyItemUseCase;
import com.telmera.wikolivewallpaper.wpgallery.usecase.ApplyItemUseCaseFactory;
import com.telmera.wikolivewallpaper.wpgallery.usecase.ClearItemUseCase;
import com.telmera.wikolivewallpaper.wpgallery.usecase.ClearItemUseCaseFactory;
import com.telmera.wikolivewallpaper.wpgallery.usecase.DeleteFileUseCase;
import com.telmera.wikolivewallpaper.wpgallery.usecase.DeleteFileUseCaseFactory;
import com.telmera.wikolivewallpaper.wpgallery.usecase.GalleryListUseCase;
import com.telmera.wikolivewallpaper.wpgallery.usecase.GalleryListUseCaseFactory;
import com.telmera.wikolivewallpaper.wpgallery.usecase.ResetItemUseCase;
import com.telmera.wikolivewallpaper.wpgallery.usecase.ResetItemUseCaseFactory;
import com.telmera.wikolivewallpaper.wpgallery.usecase.SaveItemUseCase;
import com.telmera.wikolivewallpaper.wpgallery.usecase.SaveItemUseCaseFactory;
import com.telmera.wikolivewallpaper.wpgallery.usecase.VideoItemUseCase;
import com.telmera.wikolivewallpaper.wpgallery.usecase.VideoItemUseCaseFactory;
import com.telmera.wikolivewallpaper.wpvideoediting.mapper.ItemMapperFactory;
import com.telmera.wikolivewallpaper.wpvideoediting.repository.EditingGateway;
import com.telmera.wikolivewallpaper.wpvideoediting.repository.EditingRepositoryFactory;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class GalleryComponent implements GalleryActivityComponent {
    private DatabaseProvider databaseProvider;
    private AppComponent appComponent;
    private ContextProvider contextProvider;
    private Provider<WallpaperExtractor> repositoryProvider;
    /**
     * Unscoped; it is only handed to the DoubleCheck provider below, which does the caching.
     */
    private EditingRepositoryFactory videoEditorFactory;
    /**
     * Wrapped in DoubleCheck, so get builds the EditingGateway on the first call and returns that
     * same instance for the life of this component.
     */
    private Provider<EditingGateway> videoEditorProvider;

    /**
     * Instances come only from GalleryComponentBuilder.build, which makes sure appComponent and
     * galleryModule are non-null before initialize runs.
     */
    private GalleryComponent(GalleryComponentBuilder builder) {
        initialize(builder);
    }

    public static GalleryComponentBuilder builder() {
        return new GalleryComponentBuilder();
    }

    /**
     * Order matters because each provider is built from ones created earlier: contextProvider
     * before repositoryProvider, and databaseProvider and repositoryProvider before
     * videoEditorFactory. Nothing here calls get, so no dependency is created yet.
     */
    private void initialize(GalleryComponentBuilder builder) {
        this.appComponent = builder.appComponent;
        this.databaseProvider = new DatabaseProvider(builder.appComponent);
        this.contextProvider = new ContextProvider(builder.appComponent);
        // DoubleCheck turns the WallpaperExtractor into one lazily created instance per component,
        // so the editing repository factory gets the same extractor every time it asks.
        this.repositoryProvider = DoubleCheck.provider(WallpaperExtractorFactory.create(this.contextProvider));
        this.videoEditorFactory = EditingRepositoryFactory.create(this.databaseProvider, this.repositoryProvider, ItemMapperFactory.create());
        this.videoEditorProvider = DoubleCheck.provider(VideoEditorFactory.create(builder.galleryModule, this.videoEditorFactory));
    }

    /**
     * Builds a new GalleryListUseCase from the wallpaper list source, task executor and scheduler
     * provider. Each checkNotNull throws NullPointerException with the given message if its
     * AppComponent getter returns null.
     */
    private GalleryListUseCase createGalleryRouter() {
        return GalleryListUseCaseFactory.newInstance(
                Preconditions.checkNotNull(
                        this.appComponent.getWallpaperListSource(),
                        "Cannot return null from a non-@Nullable component method"
                ),
                Preconditions.checkNotNull(
                        this.appComponent.getTaskExecutor(),
                        "Cannot return null from a non-@Nullable component method"
                ),
                Preconditions.checkNotNull(
                        this.appComponent.getSchedulerProvider(),
                        "Cannot return null from a non-@Nullable component method"
                )
        );
    }

    /**
     * Same shape as above but built on the wallpaper repository; every presenter gets a new
     * SaveItemUseCase.
     */
    private SaveItemUseCase createItemActionsHandler() {
        return SaveItemUseCaseFactory.newInstance(
                Preconditions.checkNotNull(
                        this.appComponent.getWallpaperRepository(),
                        "Cannot return null from a non-@Nullable component method"
                ),
                Preconditions.checkNotNull(
                        this.appComponent.getTaskExecutor(),
                        "Cannot return null from a non-@Nullable component method"
                ),
                Preconditions.checkNotNull(
                        this.appComponent.getSchedulerProvider(),
                        "Cannot return null from a non-@Nullable component method"
                )
        );
    }

    /**
     * Builds a ClearItemUseCase from the same three AppComponent dependencies as SaveItemUseCase.
     */
    private ClearItemUseCase createSelectionHandler() {
        return ClearItemUseCaseFactory.newInstance(
                Preconditions.checkNotNull(
                        this.appComponent.getWallpaperRepository(),
                        "Cannot return null from a non-@Nullable component method"
                ),
                Preconditions.checkNotNull(
                        this.appComponent.getTaskExecutor(),
                        "Cannot return null from a non-@Nullable component method"
                ),
                Preconditions.checkNotNull(
                        this.appComponent.getSchedulerProvider(),
                        "Cannot return null from a non-@Nullable component method"
                )
        );
    }

    /**
     * Builds a ResetItemUseCase from the same three dependencies as SaveItemUseCase.
     */
    private ResetItemUseCase createPermissionHandler() {
        return ResetItemUseCaseFactory.newInstance(
                Preconditions.checkNotNull(
                        this.appComponent.getWallpaperRepository(),
                        "Cannot return null from a non-@Nullable component method"
                ),
                Preconditions.checkNotNull(
                        this.appComponent.getTaskExecutor(),
                        "Cannot return null from a non-@Nullable component method"
                ),
                Preconditions.checkNotNull(
                        this.appComponent.getSchedulerProvider(),
                        "Cannot return null from a non-@Nullable component method"
                )
        );
    }

    /**
     * Builds an ApplyItemUseCase from the same three dependencies as SaveItemUseCase.
     */
    private ApplyItemUseCase createUploadHandler() {
        return ApplyItemUseCaseFactory.newInstance(
                Preconditions.checkNotNull(
                        this.appComponent.getWallpaperRepository(),
                        "Cannot return null from a non-@Nullable component method"
                ),
                Preconditions.checkNotNull(
                        this.appComponent.getTaskExecutor(),
                        "Cannot return null from a non-@Nullable component method"
                ),
                Preconditions.checkNotNull(
                        this.appComponent.getSchedulerProvider(),
                        "Cannot return null from a non-@Nullable component method"
                )
        );
    }

    /**
     * Unlike the other item use cases, this one is fed the wallpaper holder, not the gallery
     * repository.
     */
    private DeleteFileUseCase createDownloadHandler() {
        return DeleteFileUseCaseFactory.newInstance(
                Preconditions.checkNotNull(
                        this.appComponent.getWallpaperHolder(),
                        "Cannot return null from a non-@Nullable component method"
                ),
                Preconditions.checkNotNull(
                        this.appComponent.getTaskExecutor(),
                        "Cannot return null from a non-@Nullable component method"
                ),
                Preconditions.checkNotNull(
                        this.appComponent.getSchedulerProvider(),
                        "Cannot return null from a non-@Nullable component method"
                )
        );
    }

    /**
     * This use case's first argument does not come from AppComponent but is the cached
     * EditingGateway. On the first injection, the get call here is what creates that gateway.
     */
    private VideoItemUseCase createVideoHandler() {
        return VideoItemUseCaseFactory.newInstance(
                this.videoEditorProvider.get(),
                Preconditions.checkNotNull(
                        this.appComponent.getTaskExecutor(),
                        "Cannot return null from a non-@Nullable component method"
                ),
                Preconditions.checkNotNull(
                        this.appComponent.getSchedulerProvider(),
                        "Cannot return null from a non-@Nullable component method"
                )
        );
    }

    /**
     * Builds all seven use cases anew on each call, in the constructor's argument order. The
     * analytics object passed last comes from the same getter that supplies the activity's
     * tracker.
     */
    private GalleryPresenter createGalleryPresenter() {
        return new GalleryPresenter(
                Preconditions.checkNotNull(
                        this.appComponent.getContext(),
                        "Cannot return null from a non-@Nullable component method"
                ),
                createGalleryRouter(),
                createItemActionsHandler(),
                createSelectionHandler(),
                createPermissionHandler(),
                createUploadHandler(),
                createDownloadHandler(),
                createVideoHandler(),
                Preconditions.checkNotNull(
                        this.appComponent.getAnalytics(),
                        "Cannot return null from a non-@Nullable component method"
                )
        );
    }

    /**
     * Navigator and tracker are set before the presenter is built, so they are in place by the
     * time injection ends.
     */
    private GalleryActivity injectGalleryActivity(GalleryActivity instance) {
        BaseActivityInjector.injectNavigator(
                instance,
                Preconditions.checkNotNull(
                        this.appComponent.getNavigator(),
                        "Cannot return null from a non-@Nullable component method"
                )
        );
        BaseActivityInjector.injectTracker(
                instance,
                Preconditions.checkNotNull(
                        this.appComponent.getAnalytics(),
                        "Cannot return null from a non-@Nullable component method"
                )
        );
        // The presenter is built last. A null from any AppComponent getter while building it
        // throws here, after navigator and tracker are already set on the activity.
        GalleryActivityInjector.injectPresenter(
                instance,
                createGalleryPresenter()
        );
        return instance;
    }

    /**
     * Entry point the activity calls; the instance returned by injectGalleryActivity is not used.
     */
    @Override
    public void inject(GalleryActivity instance) {
        injectGalleryActivity(instance);
    }

    /**
     * Collects the inputs before construction. galleryModule has no setter, so it is always the
     * default instance created in build.
     */
    public static final class GalleryComponentBuilder {
        private VideoEditingModule galleryModule;
        private AppComponent appComponent;

        private GalleryComponentBuilder() {
        }

        public GalleryComponentBuilder setAppComponent(AppComponent appComponent) {
            // Rejects null at once with NullPointerException, rather than at build time.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Rejects null but does not store the module; this component never uses it.
         */
        @Deprecated
        public GalleryComponentBuilder setActivityModule(ActivityModule activityModule) {
            Preconditions.checkNotNull(activityModule);
            return this;
        }

        /**
         * Throws IllegalStateException naming AppComponent's canonical class name when
         * setAppComponent was never called.
         */
        public GalleryActivityComponent build() {
            if (this.galleryModule == null) {
                this.galleryModule = new VideoEditingModule();
            }
            if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new GalleryComponent(this);
        }
    }

    /**
     * Adapts AppComponent.getContext to the Provider interface so it can be handed to
     * WallpaperExtractorFactory; each get call re-reads the getter and checks it for null.
     */
    private static class ContextProvider implements Provider {
        private final AppComponent appComponent;

        ContextProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public Context provideContext() {
            return Preconditions.checkNotNull(this.appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
        }

        @Override
        public Object get() {
            return provideContext();
        }
    }

    /**
     * Same adapter for AppComponent.getDatabase, handed to EditingRepositoryFactory; each get
     * re-reads the getter and checks it for null.
     */
    private static class DatabaseProvider implements Provider {
        private final AppComponent appComponent;

        DatabaseProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        public WallpaperGalleryRepository provideDatabase() {
            return Preconditions.checkNotNull(this.appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method");
        }

        @Override
        public Object get() {
            return provideDatabase();
        }
    }
}
