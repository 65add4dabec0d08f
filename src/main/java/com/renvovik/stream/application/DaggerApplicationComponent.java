/*
 * Builds the app's dependency graph. A builder collects three modules, and the root component
 * wires long-lived providers for the Retrofit instance, the network APIs, the application context
 * and the playlist data source. Each plus() call opens a per-screen child graph that reuses those
 * shared providers. Each child wires its own view, presenter, layout manager, listeners and
 * adapter, and copies them into the screen's fields when inject() is called. Every provider
 * wrapped in DoubleCheck hands out one instance per owning component, so callers must build the
 * root, call plus() with a module, then inject().
 */
package com.renvovik.stream.application;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.renvovik.stream.feature.dynamiclink.DynamicLinkActivity;
import com.renvovik.stream.feature.dynamiclink.DynamicLinkActivity_MembersInjector;
import com.renvovik.stream.feature.dynamiclink.DynamicLinkComponent;
import com.renvovik.stream.feature.dynamiclink.DynamicLinkContract;
import com.renvovik.stream.feature.dynamiclink.DynamicLinkModule;
import com.renvovik.stream.feature.dynamiclink.DynamicLinkModule_ProvideViewFactory;
import com.renvovik.stream.feature.dynamiclink.DynamicLinkModule_ProvidePresenterFactory;
import com.renvovik.stream.feature.dynamiclink.DynamicLinkPresenter;
import com.renvovik.stream.feature.dynamiclink.DynamicLinkPresenter_Factory;
import com.renvovik.stream.feature.dynamiclink.GetTrackAPI;
import com.renvovik.stream.feature.mainscreen.MainActivity;
import com.renvovik.stream.feature.player.MusicService;
import com.renvovik.stream.feature.playlists.PlayListActivity;
import com.renvovik.stream.feature.playlists.PlayListActivity_MembersInjector;
import com.renvovik.stream.feature.playlists.PlaylistAPI;
import com.renvovik.stream.feature.playlists.PlaylistComponent;
import com.renvovik.stream.feature.playlists.PlaylistContract;
import com.renvovik.stream.feature.playlists.PlaylistDataSource;
import com.renvovik.stream.feature.playlists.PlaylistModule;
import com.renvovik.stream.feature.playlists.PlaylistModule_ProvideLinearLayoutManagerFactory;
import com.renvovik.stream.feature.playlists.PlaylistModule_ProvideOnPaginationListenerFactory;
import com.renvovik.stream.feature.playlists.PlaylistModule_ProvideOnTrackOptionClickListenerFactory;
import com.renvovik.stream.feature.playlists.PlaylistModule_ProvidePaginationOnScrollListenerFactory;
import com.renvovik.stream.feature.playlists.PlaylistModule_ProvidePresenterFactory;
import com.renvovik.stream.feature.playlists.PlaylistModule_ProvideTrackRecyclerAdapterFactory;
import com.renvovik.stream.feature.playlists.PlaylistModule_ProvideViewFactory;
import com.renvovik.stream.feature.playlists.PlaylistPresenter;
import com.renvovik.stream.feature.playlists.PlaylistPresenter_Factory;
import com.renvovik.stream.feature.search.OnPaginationListener;
import com.renvovik.stream.feature.search.PaginationOnScrollListener;
import com.renvovik.stream.feature.search.SearchApi;
import com.renvovik.stream.feature.search.SearchComponent;
import com.renvovik.stream.feature.search.SearchContract;
import com.renvovik.stream.feature.search.SearchModule;
import com.renvovik.stream.feature.search.SearchModule_ProvideLinearLayoutManagerFactory;
import com.renvovik.stream.feature.search.SearchModule_ProvideOnPaginationListenerFactory;
import com.renvovik.stream.feature.search.SearchModule_ProvideOnTrackOptionClickListenerFactory;
import com.renvovik.stream.feature.search.SearchModule_ProvidePaginationOnScrollListenerFactory;
import com.renvovik.stream.feature.search.SearchModule_ProvidePresenterFactory;
import com.renvovik.stream.feature.search.SearchModule_ProvideTrackListAdapterFactory;
import com.renvovik.stream.feature.search.SearchModule_ProvideViewFactory;
import com.renvovik.stream.feature.search.SearchMusicFragment;
import com.renvovik.stream.feature.search.SearchMusicFragment_MembersInjector;
import com.renvovik.stream.feature.tracklists.OnTrackOptionClickListener;
import com.renvovik.stream.feature.tracklists.TrackRecyclerAdapter;
import com.renvovik.stream.feature.trending.TrendingAPI;
import com.renvovik.stream.feature.trending.TrendingComponent;
import com.renvovik.stream.feature.trending.TrendingContract;
import com.renvovik.stream.feature.trending.TrendingFragment;
import com.renvovik.stream.feature.trending.TrendingFragment_MembersInjector;
import com.renvovik.stream.feature.trending.TrendingModule;
import com.renvovik.stream.feature.trending.TrendingModule_ProvideLinearLayoutManagerFactory;
import com.renvovik.stream.feature.trending.TrendingModule_ProvideOnPaginationListenerFactory;
import com.renvovik.stream.feature.trending.TrendingModule_ProvidePaginationOnScrollListenerFactory;
import com.renvovik.stream.feature.trending.TrendingModule_ProvideTrendingPresenterFactory;
import com.renvovik.stream.feature.trending.TrendingModule_ProvideViewFactory;
import com.renvovik.stream.feature.trending.TrendingPresenter;
import com.renvovik.stream.feature.trending.TrendingPresenter_Factory;
import com.renvovik.stream.feature.trending.TrendingTrackAPI;
import com.renvovik.stream.feature.user.UserAPI;
import com.renvovik.stream.feature.user.UserActivity;
import com.renvovik.stream.feature.user.UserActivity_MembersInjector;
import com.renvovik.stream.feature.user.UserComponent;
import com.renvovik.stream.feature.user.UserContract;
import com.renvovik.stream.feature.user.UserModule;
import com.renvovik.stream.feature.user.UserModule_ProvideTrackAdapterFactory;
import com.renvovik.stream.feature.user.UserModule_ProvideLinearLayoutManagerFactory;
import com.renvovik.stream.feature.user.UserModule_ProvideOnTrackOptionClickListenerFactory;
import com.renvovik.stream.feature.user.UserModule_ProvidePresenterFactory;
import com.renvovik.stream.feature.user.UserModule_ProvideViewFactory;
import com.renvovik.stream.feature.user.UserPresenter;
import com.renvovik.stream.feature.user.UserPresenter_Factory;
import com.renvovik.stream.feature.user.UserTrackAPI;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Holds the shared providers. Each inner component reads them through the enclosing instance, so a
 * child graph always uses the singletons of the root that created it.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Shared by every child graph. Layout managers, track adapters and the playlist data source all
   * receive their context through this one provider.
   */
  private Provider<Context> provideApplicationContextProvider;

  private Provider<SearchApi> provideSearchAPIProvider;

  private Provider<GetTrackAPI> provideGetTrackAPIProvider;

  private Provider<PlaylistAPI> providePlaylistAPIProvider;

  private Provider<PlaylistDataSource> providePlaylistDataSourceProvider;

  /**
   * One cached Retrofit object backs every API provider below, so all APIs share its
   * configuration.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<TrendingAPI> provideTrendingAPIProvider;

  private Provider<TrendingTrackAPI> provideTrendingTrackAPIProvider;

  private Provider<UserAPI> provideUserAPIProvider;

  private Provider<UserTrackAPI> provideUserTrackAPIProvider;

  /**
   * Private, so construction only happens through Builder.build(), which has already defaulted or
   * rejected each module. The assert runs only when the JVM has assertions enabled, so it
   * guarantees nothing in normal builds.
   */
  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point. The returned Builder must receive an AndroidModule before build() or building
   * fails.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each factory captures the provider objects passed to it at this moment.
   * provideRetrofitProvider must be assigned before any API provider, and
   * provideApplicationContextProvider before the playlist data source; swapping them would pass a
   * still-null field to the factory. DoubleCheck creates nothing yet: each object is made on its
   * first get() and then reused for the life of this component.
   */
  private void initialize(final Builder builder) {
    this.provideRetrofitProvider =
        DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(builder.networkModule));
    // Each API is cached as well, so repeated get() calls return the same API object, all built
    // from the single Retrofit instance.
    this.provideSearchAPIProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideSearchAPIFactory.create(
                builder.networkModule, provideRetrofitProvider));
    this.provideApplicationContextProvider =
        DoubleCheck.provider(
            AndroidModule_ProvideApplicationContextFactory.create(builder.androidModule));
    this.provideTrendingAPIProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideTrendingAPIFactory.create(
                builder.networkModule, provideRetrofitProvider));
    // The playlist API is shared by both the playlist and the trending child graphs.
    this.providePlaylistAPIProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidePlaylistAPIFactory.create(
                builder.networkModule, provideRetrofitProvider));
    this.provideTrendingTrackAPIProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideTrendingTrackAPIFactory.create(
                builder.networkModule, provideRetrofitProvider));
    // The data source depends on the DBModule and the application context only, not on Retrofit.
    this.providePlaylistDataSourceProvider =
        DoubleCheck.provider(
            DBModule_ProvidePlaylistDataSourceFactory.create(
                builder.dBModule, provideApplicationContextProvider));
    this.provideUserAPIProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideUserAPIFactory.create(
                builder.networkModule, provideRetrofitProvider));
    this.provideUserTrackAPIProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideUserTrackAPIFactory.create(
                builder.networkModule, provideRetrofitProvider));
    // Among the child graphs here, only the dynamic link graph reads this provider.
    this.provideGetTrackAPIProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideGetTrackAPIFactory.create(
                builder.networkModule, provideRetrofitProvider));
  }

  /**
   * MainActivity receives nothing from this graph. The no-op injector leaves the instance
   * unchanged, so this implements the interface method without setting any field.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    MembersInjectors.<MainActivity>noOp().injectMembers(mainActivity);
  }

  /**
   * As with MainActivity, the service gets no fields from this graph.
   */
  @Override
  public void inject(MusicService musicService) {
    MembersInjectors.<MusicService>noOp().injectMembers(musicService);
  }

  /**
   * Each call builds a fresh child graph with its own cached objects. Calling plus twice for the
   * same screen therefore yields two separate views and presenters, while the network and data
   * providers stay shared through the root.
   */
  @Override
  public SearchComponent plus(SearchModule searchModule) {
    return new SearchComponentImpl(searchModule);
  }

  @Override
  public TrendingComponent plus(TrendingModule trendingModule) {
    return new TrendingComponentImpl(trendingModule);
  }

  @Override
  public UserComponent plus(UserModule userModule) {
    return new UserComponentImpl(userModule);
  }

  @Override
  public DynamicLinkComponent plus(DynamicLinkModule dynamicLinkComponent) {
    return new DynamicLinkComponentImpl(dynamicLinkComponent);
  }

  @Override
  public PlaylistComponent plus(PlaylistModule playlistModule) {
    return new PlaylistComponentImpl(playlistModule);
  }

  /**
   * Child graph for the playlist screen. The playlist API and data source come from the root;
   * every view-related object is cached per instance of this class.
   */
  private final class PlaylistComponentImpl implements PlaylistComponent {
    private MembersInjector<PlayListActivity> playListActivityMembersInjector;

    private Provider<PlaylistPresenter> playlistPresenterProvider;

    private Provider<LinearLayoutManager> provideLinearLayoutManagerProvider;

    private Provider<OnPaginationListener> provideOnPaginationListenerProvider;

    private Provider<OnTrackOptionClickListener> provideOnTrackOptionClickListenerProvider;

    private Provider<PaginationOnScrollListener> providePaginationOnScrollListenerProvider;

    private Provider<PlaylistContract.Presenter> providePresenterProvider;

    private Provider<TrackRecyclerAdapter> provideTrackRecyclerAdapterProvider;

    private Provider<PlaylistContract.View> provideViewProvider;

    private final PlaylistModule playlistModule;

    /**
     * A null module fails here with a NullPointerException from checkNotNull, before any provider
     * is wired.
     */
    private PlaylistComponentImpl(PlaylistModule playlistModule) {
      this.playlistModule = Preconditions.checkNotNull(playlistModule);
      initialize();
    }

    /**
     * Dependencies are wired before their users. The view provider precedes the presenter factory,
     * the layout manager and pagination listener precede the scroll listener, and the click
     * listener precedes the adapter.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      this.provideViewProvider =
          DoubleCheck.provider(PlaylistModule_ProvideViewFactory.create(playlistModule));
      // Not wrapped in DoubleCheck, so each get() on this provider builds a new PlaylistPresenter.
      // The instance exposed as PlaylistContract.Presenter is cached by providePresenterProvider
      // below.
      this.playlistPresenterProvider =
          PlaylistPresenter_Factory.create(
              provideViewProvider,
              DaggerApplicationComponent.this.providePlaylistAPIProvider,
              DaggerApplicationComponent.this.providePlaylistDataSourceProvider);
      this.providePresenterProvider =
          DoubleCheck.provider(
              PlaylistModule_ProvidePresenterFactory.create(playlistModule, playlistPresenterProvider));
      // Cached, so the scroll listener and the activity both receive the very same
      // LinearLayoutManager object from this child.
      this.provideLinearLayoutManagerProvider =
          DoubleCheck.provider(
              PlaylistModule_ProvideLinearLayoutManagerFactory.create(
                  playlistModule, DaggerApplicationComponent.this.provideApplicationContextProvider));
      this.provideOnPaginationListenerProvider =
          DoubleCheck.provider(
              PlaylistModule_ProvideOnPaginationListenerFactory.create(playlistModule));
      this.providePaginationOnScrollListenerProvider =
          DoubleCheck.provider(
              PlaylistModule_ProvidePaginationOnScrollListenerFactory.create(
                  playlistModule, provideLinearLayoutManagerProvider, provideOnPaginationListenerProvider));
      this.provideOnTrackOptionClickListenerProvider =
          DoubleCheck.provider(
              PlaylistModule_ProvideOnTrackOptionClickListenerFactory.create(playlistModule));
      // The adapter takes its context from the root's shared provider rather than from anything
      // owned by this child.
      this.provideTrackRecyclerAdapterProvider =
          DoubleCheck.provider(
              PlaylistModule_ProvideTrackRecyclerAdapterFactory.create(
                  playlistModule,
                  DaggerApplicationComponent.this.provideApplicationContextProvider,
                  provideOnTrackOptionClickListenerProvider));
      // Positions follow the injector's create() parameters. Because every provider passed is
      // cached, each injection from this child receives the same four instances.
      this.playListActivityMembersInjector =
          PlayListActivity_MembersInjector.create(
              providePresenterProvider,
              providePaginationOnScrollListenerProvider,
              provideLinearLayoutManagerProvider,
              provideTrackRecyclerAdapterProvider);
    }

    /**
     * Injecting a second PlayListActivity through the same child gives it the same presenter, view
     * and adapter as the first; a new screen needs a new child from plus.
     */
    @Override
    public void inject(PlayListActivity playListActivity) {
      playListActivityMembersInjector.injectMembers(playListActivity);
    }
  }

  /**
   * Smallest child graph. Only a presenter, built from the root's GetTrackAPI and this module's
   * view, reaches the activity.
   */
  private final class DynamicLinkComponentImpl implements DynamicLinkComponent {
    private MembersInjector<DynamicLinkActivity> dynamicLinkActivityMembersInjector;

    private Provider<DynamicLinkPresenter> dynamicLinkPresenterProvider;

    private Provider<DynamicLinkContract.View> provideViewProvider;

    private Provider<DynamicLinkContract.Presenter> providePresenterProvider;

    private final DynamicLinkModule dynamicLinkModule;

    private DynamicLinkComponentImpl(DynamicLinkModule dynamicLinkModule) {
      this.dynamicLinkModule = Preconditions.checkNotNull(dynamicLinkModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.provideViewProvider =
          DoubleCheck.provider(DynamicLinkModule_ProvideViewFactory.create(dynamicLinkModule));
      // Argument order differs from the other presenter factories: the API provider comes first
      // and the view second.
      this.dynamicLinkPresenterProvider =
          DynamicLinkPresenter_Factory.create(
              DaggerApplicationComponent.this.provideGetTrackAPIProvider, provideViewProvider);
      this.providePresenterProvider =
          DoubleCheck.provider(
              DynamicLinkModule_ProvidePresenterFactory.create(
                  dynamicLinkModule, dynamicLinkPresenterProvider));
      this.dynamicLinkActivityMembersInjector =
          DynamicLinkActivity_MembersInjector.create(providePresenterProvider);
    }

    @Override
    public void inject(DynamicLinkActivity dynamicLinkActivity) {
      dynamicLinkActivityMembersInjector.injectMembers(dynamicLinkActivity);
    }
  }

  /**
   * Child graph for the user screen. Its presenter takes two root APIs, user and user-track, plus
   * the cached view. No pagination listener is wired here, unlike the playlist, search and
   * trending graphs.
   */
  private final class UserComponentImpl implements UserComponent {
    private Provider<TrackRecyclerAdapter> provideTrackAdapterProvider;

    private Provider<LinearLayoutManager> provideLinearLayoutManagerProvider;

    private Provider<OnTrackOptionClickListener> provideOnTrackOptionClickListenerProvider;

    private Provider<UserContract.Presenter> providePresenterProvider;

    private Provider<UserContract.View> provideViewProvider;

    private MembersInjector<UserActivity> userActivityMembersInjector;

    private Provider<UserPresenter> userPresenterProvider;

    private final UserModule userModule;

    private UserComponentImpl(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Assigned first because the presenter factory just below captures this provider.
      this.provideViewProvider = DoubleCheck.provider(UserModule_ProvideViewFactory.create(userModule));
      this.userPresenterProvider =
          UserPresenter_Factory.create(
              DaggerApplicationComponent.this.provideUserAPIProvider,
              DaggerApplicationComponent.this.provideUserTrackAPIProvider,
              provideViewProvider);
      this.providePresenterProvider =
          DoubleCheck.provider(
              UserModule_ProvidePresenterFactory.create(userModule, userPresenterProvider));
      this.provideLinearLayoutManagerProvider =
          DoubleCheck.provider(
              UserModule_ProvideLinearLayoutManagerFactory.create(
                  userModule, DaggerApplicationComponent.this.provideApplicationContextProvider));
      this.provideOnTrackOptionClickListenerProvider =
          DoubleCheck.provider(UserModule_ProvideOnTrackOptionClickListenerFactory.create(userModule));
      this.provideTrackAdapterProvider =
          DoubleCheck.provider(
              UserModule_ProvideTrackAdapterFactory.create(
                  userModule,
                  DaggerApplicationComponent.this.provideApplicationContextProvider,
                  provideOnTrackOptionClickListenerProvider));
      // The activity receives presenter, layout manager and adapter. The click listener reaches
      // the activity only as an input to the adapter factory.
      this.userActivityMembersInjector =
          UserActivity_MembersInjector.create(
              providePresenterProvider,
              provideLinearLayoutManagerProvider,
              provideTrackAdapterProvider);
    }

    @Override
    public void inject(UserActivity userActivity) {
      userActivityMembersInjector.injectMembers(userActivity);
    }
  }

  /**
   * Child graph for the trending fragment. Its presenter draws on more root providers than any
   * other screen here: the trending, playlist and trending-track APIs plus the playlist data
   * source.
   */
  private final class TrendingComponentImpl implements TrendingComponent {
    private Provider<LinearLayoutManager> provideLinearLayoutManagerProvider;

    private Provider<OnPaginationListener> provideOnPaginationListenerProvider;

    private Provider<PaginationOnScrollListener> providePaginationOnScrollListenerProvider;

    private Provider<TrendingContract.Presenter> provideTrendingPresenterProvider;

    private Provider<TrendingContract.View> provideViewProvider;

    private MembersInjector<TrendingFragment> trendingFragmentMembersInjector;

    private Provider<TrendingPresenter> trendingPresenterProvider;

    private final TrendingModule trendingModule;

    private TrendingComponentImpl(TrendingModule trendingModule) {
      this.trendingModule = Preconditions.checkNotNull(trendingModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.provideViewProvider =
          DoubleCheck.provider(TrendingModule_ProvideViewFactory.create(trendingModule));
      // Uncached. A new TrendingPresenter is built on each get(), while the cached one exposed to
      // the fragment lives in provideTrendingPresenterProvider.
      this.trendingPresenterProvider =
          TrendingPresenter_Factory.create(
              provideViewProvider,
              DaggerApplicationComponent.this.provideTrendingAPIProvider,
              DaggerApplicationComponent.this.providePlaylistAPIProvider,
              DaggerApplicationComponent.this.provideTrendingTrackAPIProvider,
              DaggerApplicationComponent.this.providePlaylistDataSourceProvider);
      this.provideTrendingPresenterProvider =
          DoubleCheck.provider(
              TrendingModule_ProvideTrendingPresenterFactory.create(
                  trendingModule, trendingPresenterProvider));
      this.provideLinearLayoutManagerProvider =
          DoubleCheck.provider(
              TrendingModule_ProvideLinearLayoutManagerFactory.create(
                  trendingModule, DaggerApplicationComponent.this.provideApplicationContextProvider));
      this.provideOnPaginationListenerProvider =
          DoubleCheck.provider(
              TrendingModule_ProvideOnPaginationListenerFactory.create(trendingModule));
      // Needs both providers above already assigned. The layout manager passed in is the same
      // cached one injected into the fragment.
      this.providePaginationOnScrollListenerProvider =
          DoubleCheck.provider(
              TrendingModule_ProvidePaginationOnScrollListenerFactory.create(
                  trendingModule, provideLinearLayoutManagerProvider, provideOnPaginationListenerProvider));
      // The fragment gets no track adapter or click listener from this graph, only the presenter,
      // scroll listener and layout manager.
      this.trendingFragmentMembersInjector =
          TrendingFragment_MembersInjector.create(
              provideTrendingPresenterProvider,
              providePaginationOnScrollListenerProvider,
              provideLinearLayoutManagerProvider);
    }

    @Override
    public void inject(TrendingFragment trendingFragment) {
      trendingFragmentMembersInjector.injectMembers(trendingFragment);
    }
  }

  /**
   * Child graph for the search fragment. Unlike the other screens, the presenter comes straight
   * from the module factory using the view and SearchApi providers, with no separate presenter
   * factory step.
   */
  private final class SearchComponentImpl implements SearchComponent {
    private Provider<LinearLayoutManager> provideLinearLayoutManagerProvider;

    private Provider<OnPaginationListener> provideOnPaginationListenerProvider;

    private Provider<OnTrackOptionClickListener> provideOnTrackOptionClickListenerProvider;

    private Provider<PaginationOnScrollListener> providePaginationOnScrollListenerProvider;

    private Provider<SearchContract.Presenter> providePresenterProvider;

    private Provider<TrackRecyclerAdapter> provideTrackListAdapterProvider;

    private Provider<SearchContract.View> provideViewProvider;

    private MembersInjector<SearchMusicFragment> searchMusicFragmentMembersInjector;

    private final SearchModule searchModule;

    private SearchComponentImpl(SearchModule searchModule) {
      this.searchModule = Preconditions.checkNotNull(searchModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.provideViewProvider = DoubleCheck.provider(SearchModule_ProvideViewFactory.create(searchModule));
      // provideViewProvider must be assigned above this line; otherwise the module factory would
      // capture a null field.
      this.providePresenterProvider =
          DoubleCheck.provider(
              SearchModule_ProvidePresenterFactory.create(
                  searchModule,
                  provideViewProvider,
                  DaggerApplicationComponent.this.provideSearchAPIProvider));
      this.provideOnTrackOptionClickListenerProvider =
          DoubleCheck.provider(
              SearchModule_ProvideOnTrackOptionClickListenerFactory.create(searchModule));
      // Requires the click listener provider, which is assigned just above for that reason.
      this.provideTrackListAdapterProvider =
          DoubleCheck.provider(
              SearchModule_ProvideTrackListAdapterFactory.create(
                  searchModule,
                  DaggerApplicationComponent.this.provideApplicationContextProvider,
                  provideOnTrackOptionClickListenerProvider));
      this.provideLinearLayoutManagerProvider =
          DoubleCheck.provider(
              SearchModule_ProvideLinearLayoutManagerFactory.create(
                  searchModule, DaggerApplicationComponent.this.provideApplicationContextProvider));
      this.provideOnPaginationListenerProvider =
          DoubleCheck.provider(
              SearchModule_ProvideOnPaginationListenerFactory.create(searchModule));
      this.providePaginationOnScrollListenerProvider =
          DoubleCheck.provider(
              SearchModule_ProvidePaginationOnScrollListenerFactory.create(
                  searchModule,
                  provideLinearLayoutManagerProvider,
                  provideOnPaginationListenerProvider));
      // Here the adapter comes second. Positions follow the injector's create() parameters, so
      // they cannot be reordered freely.
      this.searchMusicFragmentMembersInjector =
          SearchMusicFragment_MembersInjector.create(
              providePresenterProvider,
              provideTrackListAdapterProvider,
              provideLinearLayoutManagerProvider,
              providePaginationOnScrollListenerProvider);
    }

    @Override
    public void inject(SearchMusicFragment searchMusicFragment) {
      searchMusicFragmentMembersInjector.injectMembers(searchMusicFragment);
    }
  }

  /**
   * Collects the three modules. Setters may be called in any order and more than once, and the
   * last value wins.
   */
  public static final class Builder {
    private AndroidModule androidModule;

    private DBModule dBModule;

    private NetworkModule networkModule;

    private Builder() {}

    /**
     * NetworkModule and DBModule fall back to new default instances when unset, but AndroidModule
     * has no default. For example, builder().build() throws IllegalStateException naming
     * AndroidModule's class, while builder().androidModule(m).build() succeeds with fresh network
     * and database modules.
     */
    public ApplicationComponent build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (androidModule == null) {
        throw new IllegalStateException(AndroidModule.class.getCanonicalName() + " must be set");
      }
      if (dBModule == null) {
        this.dBModule = new DBModule();
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * Null is rejected here with a NullPointerException, so build() only sees a null field when a
     * setter was never called.
     */
    public Builder androidModule(AndroidModule androidModule) {
      this.androidModule = Preconditions.checkNotNull(androidModule);
      return this;
    }

    /**
     * Optional. If it is omitted, build() supplies new NetworkModule(), which then backs Retrofit
     * and every API provider.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Optional. If it is omitted, build() uses new DBModule() for the playlist data source.
     */
    public Builder dBModule(DBModule dBModule) {
      this.dBModule = Preconditions.checkNotNull(dBModule);
      return this;
    }
  }
}
