/*
 * Builds and holds the app-wide object graph for AppComponent. Builder takes an AppModule and
 * build rejects a missing one; the private constructor then runs initialize, which creates one
 * provider per object in dependency order, passing earlier providers into later factories. Most
 * providers are wrapped in DoubleCheck, so each object is created on its first get and that same
 * instance is returned afterwards. Getters and inject only call get on these stored fields, so no
 * wrapped object is built until something first asks for it.
 */
package com.telmera.wikolivewallpaper.core.di.component;

import android.content.Context;

import com.telmera.wikolivewallpaper.di.module.AppModule;
import com.telmera.wikolivewallpaper.di.module.ContextFactory;
import com.telmera.wikolivewallpaper.di.module.ExecutorFactory;
import com.telmera.wikolivewallpaper.di.module.GalleryFactory;
import com.telmera.wikolivewallpaper.di.module.SchedulerFactory;
import com.telmera.wikolivewallpaper.di.module.WallpaperSourceFactory;
import com.telmera.wikolivewallpaper.a.rx.AndroidExecutor;
import com.telmera.wikolivewallpaper.a.rx.AndroidExecutorFactory;
import com.telmera.wikolivewallpaper.a.rx.SchedulerImplFactory;
import com.telmera.wikolivewallpaper.a.rx.SchedulerProvider;
import com.telmera.wikolivewallpaper.a.rx.SchedulerProviderImpl;
import com.telmera.wikolivewallpaper.a.rx.TaskExecutor;
import com.telmera.wikolivewallpaper.data.ContentProviderManager;
import com.telmera.wikolivewallpaper.data.ContentProviderManagerFactory;
import com.telmera.wikolivewallpaper.data.PreferencesHelper;
import com.telmera.wikolivewallpaper.data.PreferencesHelperFactory;
import com.telmera.wikolivewallpaper.data.WallpaperHolder;
import com.telmera.wikolivewallpaper.data.WallpaperHolderFactory;
import com.telmera.wikolivewallpaper.data.WallpaperRepositoryFactory;
import com.telmera.wikolivewallpaper.data.db.WallpaperGalleryRepository;
import com.telmera.wikolivewallpaper.data.db.WallpaperGalleryRepositoryFactory;
import com.telmera.wikolivewallpaper.navigation.Navigator;
import com.telmera.wikolivewallpaper.navigation.NavigatorFactory;
import com.telmera.wikolivewallpaper.tracking.EventTracker;
import com.telmera.wikolivewallpaper.tracking.EventTrackerFactory;
import com.telmera.wikolivewallpaper.view.base.BaseActivity;
import com.telmera.wikolivewallpaper.view.base.BaseActivityInjector;
import com.telmera.wikolivewallpaper.wpgallery.factory.GalleryItemFactory;
import com.telmera.wikolivewallpaper.wpgallery.factory.GalleryItemFactoryProvider;
import com.telmera.wikolivewallpaper.wpgallery.factory.WallpaperPreviewLoader;
import com.telmera.wikolivewallpaper.wpgallery.factory.WallpaperPreviewLoaderFactory;
import com.telmera.wikolivewallpaper.wpgallery.model.CrudWallpaperDataRepositoryFactory;
import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperListProviderFactory;
import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperListSource;
import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperRepository;
import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperSourceSelector;
import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperSourceSelectorFactory;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerAppComponent implements AppComponent {

    /**
     * Shared by the navigator factory, injectActivity and getAnalytics, so all three see one
     * tracker instance.
     */
    private Provider<EventTracker> trackerProvider;
    private Provider<Navigator> navigatorProvider;
    private Provider<Context> contextProvider;
    private Provider<PreferencesHelper> preferencesProvider;

    /**
     * Holds the concrete scheduler; SchedulerFactory receives it with the module and yields the
     * SchedulerProvider that callers get.
     */
    private Provider<SchedulerProviderImpl> schedulerProviderImplProvider;
    private Provider<SchedulerProvider> schedulerProvider;

    /**
     * Same pairing as the schedulers: the concrete executor feeds ExecutorFactory, whose result
     * backs getTaskExecutor.
     */
    private Provider<AndroidExecutor> androidExecutorProvider;
    private Provider<TaskExecutor> executorProvider;

    /**
     * Fully qualified because the imported WallpaperRepository is the wpgallery.model type; this
     * one from the data package only feeds the source selector.
     */
    private Provider<com.telmera.wikolivewallpaper.data.WallpaperRepository> dataWallpaperRepositoryProvider;
    private Provider<WallpaperGalleryRepository> galleryRepositoryProvider;
    private Provider<GalleryItemFactory> galleryItemFactoryProvider;
    private Provider<WallpaperSourceSelector> sourceSelectorProvider;
    /**
     * Kept as the factory itself, not wrapped in DoubleCheck, and only handed to
     * GalleryFactory.create.
     */
    private WallpaperListProviderFactory wallpaperListProviderFactory;
    private Provider<WallpaperListSource> wallpaperListSourceProvider;

    private Provider<WallpaperHolder> wallpaperHolderProvider;
    private Provider<WallpaperPreviewLoader> previewLoaderProvider;

    /**
     * Likewise unwrapped; it is only handed to WallpaperSourceFactory.create.
     */
    private CrudWallpaperDataRepositoryFactory crudWallpaperDataRepositoryFactory;
    private Provider<WallpaperRepository> wallpaperRepositoryProvider;

    private Provider<ContentProviderManager> contentProviderManagerProvider;

    /**
     * Only reachable through Builder.build, which has already checked that appModule is set.
     */
    private DaggerAppComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each provider must be assigned before a later factory receives it, since the
     * field is read at that moment and a null would be passed instead.
     */
    private void initialize(final Builder builder) {

        // Most factories are wrapped by DoubleCheck.provider; the component keeps the returned provider
        // for all later lookups.
        this.trackerProvider =
                DoubleCheck.provider(EventTrackerFactory.create());
        // Gets the memoized trackerProvider, so the navigator uses the same tracker as
        // getAnalytics.
        this.navigatorProvider =
                DoubleCheck.provider(NavigatorFactory.create(trackerProvider));
        // The context comes from the module given to the builder; the data, gallery, preview and
        // content-provider factories below all take this provider.
        this.contextProvider =
                DoubleCheck.provider(ContextFactory.create(builder.appModule));

        this.androidExecutorProvider =
                DoubleCheck.provider(AndroidExecutorFactory.create());
        this.executorProvider =
                DoubleCheck.provider(ExecutorFactory.create(builder.appModule, androidExecutorProvider));

        this.schedulerProviderImplProvider =
                DoubleCheck.provider(SchedulerImplFactory.create());
        this.schedulerProvider =
                DoubleCheck.provider(SchedulerFactory.create(builder.appModule, schedulerProviderImplProvider));

        // Preferences and the wallpaper holder use getInstance and take no dependencies.
        this.preferencesProvider =
                DoubleCheck.provider(PreferencesHelperFactory.getInstance());

        this.dataWallpaperRepositoryProvider =
                DoubleCheck.provider(WallpaperRepositoryFactory.create(contextProvider, preferencesProvider));
        this.galleryRepositoryProvider =
                DoubleCheck.provider(WallpaperGalleryRepositoryFactory.create(contextProvider));
        this.galleryItemFactoryProvider =
                DoubleCheck.provider(GalleryItemFactoryProvider.create());
        // The selector combines the data repository, gallery repository, item factory and context,
        // all assigned just above.
        this.sourceSelectorProvider =
                DoubleCheck.provider(WallpaperSourceSelectorFactory.create(dataWallpaperRepositoryProvider, galleryRepositoryProvider, galleryItemFactoryProvider, contextProvider));
        this.wallpaperListProviderFactory =
                WallpaperListProviderFactory.create(sourceSelectorProvider);
        // The list source is produced through the module from the unwrapped list factory;
        // DoubleCheck keeps the one result.
        this.wallpaperListSourceProvider =
                DoubleCheck.provider(GalleryFactory.create(builder.appModule, wallpaperListProviderFactory));

        this.wallpaperHolderProvider =
                DoubleCheck.provider(WallpaperHolderFactory.getInstance());
        this.previewLoaderProvider =
                DoubleCheck.provider(WallpaperPreviewLoaderFactory.create(contextProvider));

        // Needs the gallery repository, holder and preview loader, so it comes after all three.
        this.crudWallpaperDataRepositoryFactory =
                CrudWallpaperDataRepositoryFactory.create(contextProvider, galleryRepositoryProvider, wallpaperHolderProvider, previewLoaderProvider);
        this.wallpaperRepositoryProvider =
                DoubleCheck.provider(WallpaperSourceFactory.create(builder.appModule, crudWallpaperDataRepositoryFactory));

        // Content-provider access needs only the context.
        this.contentProviderManagerProvider =
                DoubleCheck.provider(ContentProviderManagerFactory.create(contextProvider));
    }

    @Override
    public Context getContext() {
        // Like every getter here, the first call builds the object and later calls return the same
        // one.
        return contextProvider.get();
    }

    /**
     * Fills the activity's navigator and tracker through BaseActivityInjector and hands the same
     * activity back.
     */
    private BaseActivity injectActivity(BaseActivity instance) {
        BaseActivityInjector.injectNavigator(instance, navigatorProvider.get());
        BaseActivityInjector.injectTracker(instance, trackerProvider.get());
        return instance;
    }

    @Override
    public void inject(BaseActivity activity) {
        // The returned activity is the argument itself, so it is dropped.
        injectActivity(activity);
    }

    @Override
    public TaskExecutor getTaskExecutor() {
        return executorProvider.get();
    }

    @Override
    public SchedulerProvider getSchedulerProvider() {
        return schedulerProvider.get();
    }

    @Override
    public WallpaperListSource getWallpaperListSource() {
        return wallpaperListSourceProvider.get();
    }

    @Override
    public WallpaperRepository getWallpaperRepository() {
        return wallpaperRepositoryProvider.get();
    }

    @Override
    public WallpaperHolder getWallpaperHolder() {
        return wallpaperHolderProvider.get();
    }

    @Override
    public WallpaperGalleryRepository getDatabase() {
        return galleryRepositoryProvider.get();
    }

    @Override
    public ContentProviderManager getDataManager() {
        return contentProviderManagerProvider.get();
    }

    @Override
    public EventTracker getAnalytics() {
        return trackerProvider.get();
    }

    @Override
    public Navigator getNavigator() {
        return navigatorProvider.get();
    }

    @Override
    public PreferencesHelper getDataStore() {
        return preferencesProvider.get();
    }


    /**
     * Collects the single AppModule that initialize reads for context, executor, scheduler, list
     * source and wallpaper repository.
     */
    public static final class Builder {
        private AppModule appModule;

        private Builder() {
        }

        public AppComponent build() {
            // Catches a build where appModule was never called; the message names the module's
            // canonical class name.
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppComponent(this);
        }

        public Builder appModule(AppModule appModule) {
            // The module passes through Preconditions.checkNotNull before it is stored; build checks the stored
            // field for null.
            this.appModule = Preconditions.checkNotNull(appModule);
            // Returns this builder so appModule and build chain, as in App.
            return this;
        }
    }
}
