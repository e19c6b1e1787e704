/*
 * Assembles the app's object graph from one App and three module objects and serves it through
 * injector registries keyed by class. initialize() wires the long-lived providers in dependency
 * order. inject(App) then gives App new activity, service and receiver registries, and each entry
 * in them is a provider that returns a new subcomponent builder on every get(). Each
 * subcomponent's inject() writes newly built presenters and use cases, along with values from the
 * shared provider fields, into the target's fields. DashboardActivity alone also receives a
 * registry for its seven fragments, and the public getters build single use cases for callers that
 * are not injected.
 */
package app.core;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import io.evravio.App;
import io.evravio.domain.prefs.SharedPreferenceHelper;
import io.evravio.domain.room.dao.AppsDao;
import io.evravio.domain.room.dao.EventsDao;
import io.evravio.domain.room.dao.LanguagesDao;
import io.evravio.domain.room.dao.ReplyDao;
import io.evravio.domain.room.dao.UsersDao;
import io.evravio.domain.room.database.AppDatabase;
import io.evravio.domain.usecases.calendar.FetchCalendarEventsDetails;
import io.evravio.domain.usecases.calendar.FetchCalendarEventsDetails_Factory;
import io.evravio.domain.usecases.calendar.FetchCalendarEventsUseCase;
import io.evravio.domain.usecases.calendar.GetDatesUseCase;
import io.evravio.domain.usecases.chat.GetChatIdUseCase;
import io.evravio.domain.usecases.chat.GetChatIdUseCase_Factory;
import io.evravio.domain.usecases.chat.GetChatInfoUseCase;
import io.evravio.domain.usecases.chat.GetChatInfoUseCase_Factory;
import io.evravio.domain.usecases.chat.SyncChatUserUseCase;
import io.evravio.domain.usecases.chat.SyncChatUserUseCase_Factory;
import io.evravio.domain.usecases.contacts.DeviceContactsUseCase;
import io.evravio.domain.usecases.contacts.DeviceContactsUseCase_Factory;
import io.evravio.domain.usecases.contacts.GetUserAppsUseCase;
import io.evravio.domain.usecases.contacts.GetUserAppsUseCase_Factory;
import io.evravio.domain.usecases.contacts.LoadContactsUseCase;
import io.evravio.domain.usecases.contacts.LoadContactsUseCase_Factory;
import io.evravio.domain.usecases.contacts.UpdateContactsUseCase;
import io.evravio.domain.usecases.contacts.UpdateContactsUseCase_Factory;
import io.evravio.domain.usecases.conversations.FetchConversationDetailsUseCase;
import io.evravio.domain.usecases.conversations.FetchConversationDetailsUseCase_Factory;
import io.evravio.domain.usecases.dashboard.MemberInviteUseCase;
import io.evravio.domain.usecases.dashboard.MemberInviteUseCase_Factory;
import io.evravio.domain.usecases.dashboard.SelectMessageOperationsUseCase;
import io.evravio.domain.usecases.dashboard.SelectMessageOperationsUseCase_Factory;
import io.evravio.domain.usecases.deviceapps.GetInstalledAppsUseCase;
import io.evravio.domain.usecases.deviceapps.GetInstalledAppsUseCase_Factory;
import io.evravio.domain.usecases.language.FetchLanguageTextUseCase;
import io.evravio.domain.usecases.language.FetchLanguageTextUseCase_Factory;
import io.evravio.domain.usecases.language.LanguageManagerUseCase;
import io.evravio.domain.usecases.language.LanguageManagerUseCase_Factory;
import io.evravio.domain.usecases.mute.MuteUsersOperationsUseCase;
import io.evravio.domain.usecases.mute.MuteUsersOperationsUseCase_Factory;
import io.evravio.domain.usecases.oauth.FetchAppAccessTokenUseCase_Factory;
import io.evravio.domain.usecases.oneprocessor.CanProcessAppUseCase;
import io.evravio.domain.usecases.oneprocessor.CanProcessAppUseCase_Factory;
import io.evravio.domain.usecases.oneprocessor.CheckMessageDuplicationUseCase;
import io.evravio.domain.usecases.oneprocessor.CheckMessageDuplicationUseCase_Factory;
import io.evravio.domain.usecases.oneprocessor.ProcessMessageUseCase;
import io.evravio.domain.usecases.oneprocessor.ProcessMessageUseCase_Factory;
import io.evravio.domain.usecases.oneprocessor.SaveMessageUseCase;
import io.evravio.domain.usecases.oneprocessor.SaveMessageUseCase_Factory;
import io.evravio.domain.usecases.oneprocessor.SaveUserUseCase;
import io.evravio.domain.usecases.oneprocessor.SaveUserUseCase_Factory;
import io.evravio.domain.usecases.registration.UserRegistrationUseCase;
import io.evravio.domain.usecases.registration.UserRegistrationUseCase_Factory;
import io.evravio.domain.usecases.reply.ReplyUsingActionUseCase;
import io.evravio.domain.usecases.reply.ReplyUsingActionUseCase_Factory;
import io.evravio.domain.usecases.search.SearchEventUseCase;
import io.evravio.domain.usecases.search.SearchEventUseCase_Factory;
import io.evravio.domain.usecases.setting.GetAppSettingUseCase;
import io.evravio.domain.usecases.setting.GetAppSettingUseCase_Factory;
import io.evravio.domain.usecases.setting.UpdateAppSettingUseCase;
import io.evravio.domain.usecases.setting.UpdateAppSettingUseCase_Factory;
import io.evravio.domain.usecases.texttospeech.TextToSpeechUseCase;
import io.evravio.domain.usecases.texttospeech.TextToSpeechUseCase_Factory;
import io.evravio.domain.usecases.timeline.FetchGroupEventUseCase;
import io.evravio.domain.usecases.timeline.FetchGroupEventUseCase_Factory;
import io.evravio.receiver.NotificationReceiver;
import io.evravio.services.ChatHeadService;
import io.evravio.services.ContactUpdateService;
import io.evravio.services.GetConfigService;
import io.evravio.ui.dashboard.DashboardActivity;
import io.evravio.ui.dashboard.application.ApplicationFragment;
import io.evravio.ui.dashboard.conversation.ConversationFragment;
import io.evravio.ui.dashboard.conversation.details.ConversationDetailsActivity;
import io.evravio.ui.dashboard.settings.SettingsFragment;
import io.evravio.ui.dashboard.timeline.day.DayViewFragment;
import io.evravio.ui.dashboard.timeline.month.MonthViewFragment;
import io.evravio.ui.dashboard.timeline.week.WeekViewFragment;
import io.evravio.ui.muteconversations.MutedConversationsActivity;
import io.evravio.ui.newconversation.NewConversationActivity;
import io.evravio.ui.newconversation.details.ContactDetailsActivity;
import io.evravio.ui.registration.user.UserRegistrationActivity;
import io.evravio.ui.search.SearchActivity;
import io.evravio.ui.splash.SplashActivity;
import io.evravio.ui.walkthrough.WalkthroughActivity;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Root object graph. Objects behind CachedProvider-wrapped fields are always obtained through
 * those providers. Everything else, including every use case, presenter and SchedulerProvider, is
 * constructed anew on each call or injection. Per-screen and per-service wiring lives in the
 * private inner builder and impl pairs. These are non-static inner classes, so they read this
 * class's provider fields directly.
 */
public final class DaggerAppComponent implements AppComponent{
  /**
   * Read by most use cases and injectors. It is assigned early in initialize() because the token
   * provider and the session manager provider are built from this provider object.
   */
  private Provider<SharedPreferenceHelper> sharedPreferenceHelperProvider;

  /**
   * Built from appModule alone. It is read by the contact use cases, the language manager, the
   * language text use case and three injected screens.
   */
  private Provider<ContactCache> contactCacheProvider;

  /**
   * Every DAO provider and both receivers draw from this field, and ProcessMessageUseCase receives
   * its value directly.
   */
  private Provider<AppDatabase> appDatabaseProvider;

  /**
   * Together with app, this is the only input to getContext(). Both stay null until the middle of
   * initialize().
   */
  private AppModule appModule;

  /**
   * Holds the same App that appProvider wraps, but only getContext() reads this field.
   */
  private App app;

  private Provider<Gson> gsonProvider;

  /**
   * The API service every use case in this class receives. It is built from Gson and the token
   * provider.
   */
  private Provider<AuthorizedApiService> authRepositoryProvider;

  /**
   * Consumed only by the token use case factory in initialize(). No use case receives it.
   */
  private Provider<ApiService> apiServiceProvider;

  /**
   * Not wrapped in CachedProvider, and used only to build tokenProvider.
   */
  private FetchAppAccessTokenUseCase_Factory fetchAppAccessTokenUseCaseFactory;

  /**
   * Used only to build authRepositoryProvider.
   */
  private AccessTokenProvider tokenProvider;

  private Provider<LanguagesDao> languagesDaoProvider;

  private Provider<LanguageManagerUseCase> languageManagerUseCaseProvider;

  private Provider<EventsDao> eventsDaoProvider;

  private Provider<AppsDao> appsDaoProvider;

  /**
   * Wraps the App instance so that appContextModule can be built from a provider.
   */
  private Provider<App> appProvider;

  /**
   * Built from appProvider and passed to the preference helper, database and analytics factories.
   * getContext() does not use it and calls the static AppContextModule.provideContext with
   * appModule and app instead.
   */
  private AppContextModule appContextModule;

  /**
   * Supplies the navigator to all nine injected activities and to every dashboard fragment except
   * LanguageFragment.
   */
  private Provider<ChatNavigator> eventBusProvider;

  /**
   * The fourteen builder providers from here through broadcastReceiverSubcomponentBuilderProvider
   * are the values of the top-level maps: nine for activities, four in the service map and one for
   * the receiver.
   */
  private Provider<ContactDetailsSubcomponent.Builder> contactDetailsSubcomponentBuilderProvider;

  private Provider<DashboardSubcomponent.Builder> dashboardSubcomponentBuilderProvider;

  private Provider<UserRegistrationSubcomponent.Builder>
      userRegistrationSubcomponentBuilderProvider;

  private Provider<SplashSubcomponent.Builder> splashSubcomponentBuilderProvider;

  private Provider<WalkthroughSubcomponent.Builder> walkthroughSubcomponentBuilderProvider;

  private Provider<NewConversationSubcomponent.Builder> newConversationSubcomponentBuilderProvider;

  private Provider<MutedConversationsSubcomponent.Builder>
      mutedConversationsSubcomponentBuilderProvider;

  private Provider<SearchSubcomponent.Builder> searchSubcomponentBuilderProvider;

  private Provider<ConversationDetailsSubcomponent.Builder>
      conversationDetailsSubcomponentBuilderProvider;

  private Provider<GetConfigServiceSubcomponent.Builder> getConfigServiceSubcomponentBuilderProvider;

  private Provider<ChatHeadServiceSubcomponent.Builder> chatHeadServiceSubcomponentBuilderProvider;

  private Provider<ContactUpdateServiceSubcomponent.Builder>
      contactUpdateServiceSubcomponentBuilderProvider;

  private Provider<NotificationReceiverSubcomponent.Builder>
      notificationReceiverSubcomponentBuilderProvider;

  private Provider<BroadcastReceiverSubcomponent.Builder>
      broadcastReceiverSubcomponentBuilderProvider;

  /**
   * Read by every ReplyUsingActionUseCase and by the dashboard's message operations use case.
   */
  private Provider<ReplyDao> replyDaoProvider;

  private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  /**
   * Assigned late in initialize(), which is harmless because no provider built there takes it. Use
   * cases read it only at inject or getter time.
   */
  private Provider<UsersDao> usersDaoProvider;

  /**
   * Shared by DashboardActivity and the user registration presenter.
   */
  private Provider<SessionManager> sessionManagerProvider;

  /**
   * Read only by the two FetchLanguageTextUseCase builders, in splash and in settings.
   */
  private Provider<RemoteConfig> remoteConfigProvider;

  /**
   * The seven fragment builder providers from here on appear only in DashboardSubcomponentImpl's
   * fragment map, never in a registry that App receives.
   */
  private Provider<ApplicationSubcomponent.Builder> applicationSubcomponentBuilderProvider;

  private Provider<ConversationSubcomponent.Builder> conversationSubcomponentBuilderProvider;

  private Provider<SettingsSubcomponent.Builder> settingsSubcomponentBuilderProvider;

  private Provider<LanguageSubcomponent.Builder> languageSubcomponentBuilderProvider;

  private Provider<DayViewSubcomponent.Builder> daySubcomponentBuilderProvider;

  private Provider<MonthViewSubcomponent.Builder> monthSubcomponentBuilderProvider;

  private Provider<WeekViewSubcomponent.Builder> weekSubcomponentBuilderProvider;

  /**
   * All state is set in initialize(). The only caller is AppComponentBuilder.build(), which passes
   * a builder with a non-null app and all three modules.
   */
  private DaggerAppComponent(AppComponentBuilder builder) {
    initialize(builder);
  }

  /**
   * This is the only way to obtain a builder, since AppComponentBuilder's constructor is private.
   */
  public static AppComponent.Builder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Derives the Context from the appModule and app fields on every call. Both fields are set in
   * initialize(). Every use case built here takes this result, not a stored Context.
   */
  private Context getContext() {
    return AppContextModule.provideContext(appModule, app);
  }

  /**
   * Builds a new registry around a new map on every call. injectApp calls each of these three
   * methods once.
   */
  private InjectorRegistry<Activity> getActivityInjector() {
    return InjectorRegistries.of(getActivityInjectorMap());
  }

  /**
   * Wraps the receiver map, whose single entry is AppBroadcastReceiver.
   */
  private InjectorRegistry<BroadcastReceiver> getReceiverInjector() {
    return InjectorRegistries.of(getReceiverInjectorMap());
  }

  private InjectorRegistry<Service> getServiceInjector() {
    return InjectorRegistries.of(getServiceInjectorMap());
  }

  /**
   * Returns a new GetAppSettingUseCase per call. TextToSpeech, CanProcessApp, the Dashboard
   * presenter and GetConfigService each get their own.
   */
  private GetAppSettingUseCase newAppSettingUseCase() {
    // Only the Context is derived per call. The API service, preference helper, Gson and AppsDao
    // all come from the shared provider fields.
    return GetAppSettingUseCase_Factory.newGetAppSettingUseCase(
        getContext(),
        authRepositoryProvider.get(),
        sharedPreferenceHelperProvider.get(),
        gsonProvider.get(),
        appsDaoProvider.get());
  }

  private Map<
          Class<? extends Activity>,
          Provider<ActivityCallback.Factory<? extends Activity>>>
      getActivityInjectorMap() {
    // Maps each activity class to the provider of its subcomponent builder. The argument 9 equals
    // the number of put calls below. Adding an activity means adding a put and raising the count.
    return ProviderMapBuilder
        .<Class<? extends Activity>, Provider<ActivityCallback.Factory<? extends Activity>>>
            builder(9)
        .put(DashboardActivity.class, dashboardSubcomponentBuilderProvider)
        .put(UserRegistrationActivity.class, userRegistrationSubcomponentBuilderProvider)
        .put(SplashActivity.class, splashSubcomponentBuilderProvider)
        .put(WalkthroughActivity.class, walkthroughSubcomponentBuilderProvider)
        .put(NewConversationActivity.class, newConversationSubcomponentBuilderProvider)
        .put(MutedConversationsActivity.class, mutedConversationsSubcomponentBuilderProvider)
        .put(SearchActivity.class, searchSubcomponentBuilderProvider)
        .put(ConversationDetailsActivity.class, conversationDetailsSubcomponentBuilderProvider)
        .put(ContactDetailsActivity.class, contactDetailsSubcomponentBuilderProvider)
        .build();
  }

  private Map<
          Class<? extends Service>,
          Provider<ActivityCallback.Factory<? extends Service>>>
      getServiceInjectorMap() {
    // NotificationReceiver is keyed here under Class<? extends Service>. That compiles only if it
    // is a Service subclass, so it is injected through the service registry and not the receiver
    // map. The argument 4 equals the number of put calls; keep them in step.
    return ProviderMapBuilder
        .<Class<? extends Service>,
            Provider<ActivityCallback.Factory<? extends Service>>>
            builder(4)
        .put(GetConfigService.class, getConfigServiceSubcomponentBuilderProvider)
        .put(ChatHeadService.class, chatHeadServiceSubcomponentBuilderProvider)
        .put(ContactUpdateService.class, contactUpdateServiceSubcomponentBuilderProvider)
        .put(NotificationReceiver.class, notificationReceiverSubcomponentBuilderProvider)
        .build();
  }

  /**
   * The raw Provider cast is needed because Provider<BroadcastReceiverSubcomponent.Builder> is not
   * a subtype of Provider<ActivityCallback.Factory<? extends BroadcastReceiver>> under Java
   * generics. The cast skips that compile-time check, so the value type must be kept right by
   * hand.
   */
  private Map<
          Class<? extends BroadcastReceiver>,
          Provider<ActivityCallback.Factory<? extends BroadcastReceiver>>>
      getReceiverInjectorMap() {
    // Only AppBroadcastReceiver has a receiver entry. Collections.singletonMap returns an
    // immutable map, so adding a second receiver means switching to ProviderMapBuilder as the
    // other two maps do.
    return Collections.<
            Class<? extends BroadcastReceiver>,
            Provider<ActivityCallback.Factory<? extends BroadcastReceiver>>>
        singletonMap(AppBroadcastReceiver.class, (Provider) broadcastReceiverSubcomponentBuilderProvider);
  }

  /**
   * Runs once, from the constructor. No other method assigns these fields, so every later call
   * sees the same provider objects.
   */
  private void initialize(final AppComponentBuilder builder) {
    // The builder providers come first and read no other field. Each get() returns a new builder,
    // so no two injections share a builder or the instance set on it. The injector maps read these
    // fields when they are built, which only happens after initialize() has returned.
    this.contactDetailsSubcomponentBuilderProvider =
        new Provider<ContactDetailsSubcomponent.Builder>() {
          @Override
          public ContactDetailsSubcomponent.Builder get() {
            // A non-static inner class instance is tied to this component, which is how its impl
            // later reads the outer provider fields.
            return new ContactDetailsSubcomponentBuilder();
          }
        };
    this.dashboardSubcomponentBuilderProvider =
        new Provider<DashboardSubcomponent.Builder>() {
          @Override
          public DashboardSubcomponent.Builder get() {
            return new DashboardSubcomponentBuilder();
          }
        };
    this.userRegistrationSubcomponentBuilderProvider =
        new Provider<UserRegistrationSubcomponent.Builder>() {
          @Override
          public UserRegistrationSubcomponent.Builder get() {
            return new UserRegistrationSubcomponentBuilder();
          }
        };
    this.splashSubcomponentBuilderProvider =
        new Provider<SplashSubcomponent.Builder>() {
          @Override
          public SplashSubcomponent.Builder get() {
            return new SplashSubcomponentBuilder();
          }
        };
    this.walkthroughSubcomponentBuilderProvider =
        new Provider<WalkthroughSubcomponent.Builder>() {
          @Override
          public WalkthroughSubcomponent.Builder get() {
            return new WalkthroughSubcomponentBuilder();
          }
        };
    this.newConversationSubcomponentBuilderProvider =
        new Provider<NewConversationSubcomponent.Builder>() {
          @Override
          public NewConversationSubcomponent.Builder get() {
            return new NewConversationSubcomponentBuilder();
          }
        };
    this.mutedConversationsSubcomponentBuilderProvider =
        new Provider<MutedConversationsSubcomponent.Builder>() {
          @Override
          public MutedConversationsSubcomponent.Builder get() {
            return new MutedConversationsSubcomponentBuilder();
          }
        };
    this.searchSubcomponentBuilderProvider =
        new Provider<SearchSubcomponent.Builder>() {
          @Override
          public SearchSubcomponent.Builder get() {
            return new SearchSubcomponentBuilder();
          }
        };
    this.conversationDetailsSubcomponentBuilderProvider =
        new Provider<ConversationDetailsSubcomponent.Builder>() {
          @Override
          public ConversationDetailsSubcomponent.Builder get() {
            return new ConversationDetailsSubcomponentBuilder();
          }
        };
    this.getConfigServiceSubcomponentBuilderProvider =
        new Provider<GetConfigServiceSubcomponent.Builder>() {
          @Override
          public GetConfigServiceSubcomponent.Builder get() {
            return new GetConfigServiceSubcomponentBuilder();
          }
        };
    this.chatHeadServiceSubcomponentBuilderProvider =
        new Provider<ChatHeadServiceSubcomponent.Builder>() {
          @Override
          public ChatHeadServiceSubcomponent.Builder get() {
            return new ChatHeadServiceSubcomponentBuilder();
          }
        };
    this.contactUpdateServiceSubcomponentBuilderProvider =
        new Provider<ContactUpdateServiceSubcomponent.Builder>() {
          @Override
          public ContactUpdateServiceSubcomponent.Builder get() {
            return new ContactUpdateServiceSubcomponentBuilder();
          }
        };
    this.notificationReceiverSubcomponentBuilderProvider =
        new Provider<NotificationReceiverSubcomponent.Builder>() {
          @Override
          public NotificationReceiverSubcomponent.Builder get() {
            return new NotificationReceiverSubcomponentBuilder();
          }
        };
    this.broadcastReceiverSubcomponentBuilderProvider =
        new Provider<BroadcastReceiverSubcomponent.Builder>() {
          @Override
          public BroadcastReceiverSubcomponent.Builder get() {
            return new BroadcastReceiverSubcomponentBuilder();
          }
        };
    // The assignments below form a dependency chain. Each factory is handed provider fields that
    // must already hold a value, and a field read before its assignment is still null. So
    // appProvider must come before appContextModule, and appContextModule before the preference
    // helper, database and analytics providers. gsonProvider must come before the API, authorized
    // API and remote config providers. The database provider must come before every DAO provider.
    this.appProvider = InstanceFactory.create(builder.app);
    // Feeds the preference helper, database and analytics providers, and needs appProvider from
    // the line above.
    this.appContextModule = AppContextModule.create(builder.appModule, appProvider);
    // The token provider and the session manager provider both receive this provider object rather
    // than a helper instance.
    this.sharedPreferenceHelperProvider =
        CachedProvider.provider(
            SharedPreferencesModule.provideSharedPreferenceHelper(
                builder.appModule, appContextModule));
    // Takes no Context, so its position relative to appContextModule does not matter.
    this.contactCacheProvider =
        CachedProvider.provider(ContactCacheModule.provideContactCache(builder.appModule));
    // Every DAO provider below takes this field, so it must stay above them.
    this.appDatabaseProvider =
        CachedProvider.provider(AppDatabaseFactory.create(builder.commonModule, appContextModule));
    // The providers above read builder.appModule and appProvider, not these two fields, so
    // assigning the fields this late does not affect them. getContext() reads these fields, so it
    // must not run before this point. Nothing in initialize() calls it.
    this.appModule = builder.appModule;
    this.app = builder.app;
    this.gsonProvider = CachedProvider.provider(GsonModule.provideGson(builder.dataModule));
    // Its only consumer is the token use case factory two lines down.
    this.apiServiceProvider =
        CachedProvider.provider(ApiServiceModule.provideApiService(builder.dataModule, gsonProvider));
    // The token chain runs apiServiceProvider, then this factory, then tokenProvider, then
    // authRepositoryProvider. Moving any step below its consumer hands null into that consumer.
    // tokenProvider also needs sharedPreferenceHelperProvider, which is assigned above.
    this.fetchAppAccessTokenUseCaseFactory = FetchAppAccessTokenUseCase_Factory.create(apiServiceProvider);
    // Unlike its neighbours, this is not wrapped in CachedProvider. Its one consumer is the
    // authorized API service provider below.
    this.tokenProvider =
        AccessTokenProvider.create(fetchAppAccessTokenUseCaseFactory, sharedPreferenceHelperProvider);
    // The resulting service reaches the app setting, chat user sync, member invite, registration
    // and chat id use cases.
    this.authRepositoryProvider =
        CachedProvider.provider(
            AuthorizedApiServiceModule.provideAuthorizedApiService(
                builder.dataModule, gsonProvider, tokenProvider));
    // Read by the language manager below and by both FetchLanguageTextUseCase builders.
    this.languagesDaoProvider =
        CachedProvider.provider(LanguagesDaoFactory.create(builder.commonModule, appDatabaseProvider));
    // Needs languagesDaoProvider and contactCacheProvider, both assigned above.
    this.languageManagerUseCaseProvider =
        CachedProvider.provider(LanguageManagerUseCase_Factory.create(languagesDaoProvider, contactCacheProvider));
    // Feeds message saving, duplication checks, search, group events and conversation details.
    this.eventsDaoProvider =
        CachedProvider.provider(EventsDaoFactory.create(builder.commonModule, appDatabaseProvider));
    // Read only by newAppSettingUseCase and UpdateAppSettingUseCase, which are the read and write
    // sides of app settings.
    this.appsDaoProvider =
        CachedProvider.provider(AppsDaoFactory.create(builder.commonModule, appDatabaseProvider));
    // Takes no module instance and reads no other field, so its position in the order is free.
    this.eventBusProvider = CachedProvider.provider(EventBusModule.provideEventBus());
    // These fragment builder providers also depend on no other field. DashboardSubcomponentImpl
    // reads them when it builds its fragment map at inject time.
    this.applicationSubcomponentBuilderProvider =
        new Provider<ApplicationSubcomponent.Builder>() {
          @Override
          public ApplicationSubcomponent.Builder get() {
            return new ApplicationSubcomponentBuilder();
          }
        };
    this.conversationSubcomponentBuilderProvider =
        new Provider<ConversationSubcomponent.Builder>() {
          @Override
          public ConversationSubcomponent.Builder get() {
            return new ConversationSubcomponentBuilder();
          }
        };
    this.settingsSubcomponentBuilderProvider =
        new Provider<SettingsSubcomponent.Builder>() {
          @Override
          public SettingsSubcomponent.Builder get() {
            return new SettingsSubcomponentBuilder();
          }
        };
    this.languageSubcomponentBuilderProvider =
        new Provider<LanguageSubcomponent.Builder>() {
          @Override
          public LanguageSubcomponent.Builder get() {
            return new LanguageSubcomponentBuilder();
          }
        };
    this.daySubcomponentBuilderProvider =
        new Provider<DayViewSubcomponent.Builder>() {
          @Override
          public DayViewSubcomponent.Builder get() {
            return new DayViewSubcomponentBuilder();
          }
        };
    this.monthSubcomponentBuilderProvider =
        new Provider<MonthViewSubcomponent.Builder>() {
          @Override
          public MonthViewSubcomponent.Builder get() {
            return new MonthViewSubcomponentBuilder();
          }
        };
    this.weekSubcomponentBuilderProvider =
        new Provider<WeekViewSubcomponent.Builder>() {
          @Override
          public WeekViewSubcomponent.Builder get() {
            return new WeekViewSubcomponentBuilder();
          }
        };
    // Must stay below appDatabaseProvider, like every DAO provider.
    this.replyDaoProvider =
        CachedProvider.provider(ReplyDaoFactory.create(builder.commonModule, appDatabaseProvider));
    // Needs appContextModule, assigned above.
    this.firebaseAnalyticsProvider =
        CachedProvider.provider(
            FirebaseAnalyticsModule.provideFirebaseAnalytics(builder.appModule, appContextModule));
    this.usersDaoProvider =
        CachedProvider.provider(UsersDaoFactory.create(builder.commonModule, appDatabaseProvider));
    // Needs sharedPreferenceHelperProvider, assigned near the top.
    this.sessionManagerProvider = CachedProvider.provider(SessionManagerFactory.create(sharedPreferenceHelperProvider));
    // Needs gsonProvider and builder.dataModule. gsonProvider is assigned above.
    this.remoteConfigProvider =
        CachedProvider.provider(
            RemoteConfigModule.provideRemoteConfig(builder.dataModule, gsonProvider));
  }

  @Override
  public void inject(App app) {
    // The instance returned by injectApp is dropped, because the caller already holds it.
    injectApp(app);
  }

  /**
   * Each call creates a new SchedulerProvider and a new GetAppSettingUseCase alongside the shared
   * preference helper and language manager.
   */
  @Override
  public TextToSpeechUseCase getTextToSpeechUseCase() {
    return TextToSpeechUseCase_Factory.newTextToSpeechUseCase(
        getContext(),
        sharedPreferenceHelperProvider.get(),
        new SchedulerProvider(),
        languageManagerUseCaseProvider.get(),
        newAppSettingUseCase());
  }

  /**
   * New instance per call. ProcessMessageUseCase, every ReplyUsingActionUseCase and the
   * ConversationDetails presenter each receive their own.
   */
  @Override
  public SaveUserUseCase getSaveUserUseCase() {
    return SaveUserUseCase_Factory.newSaveUserUseCase(getContext(), usersDaoProvider.get());
  }

  /**
   * New per call. ProcessMessageUseCase and both receivers each obtain their own, and each has its
   * own GetAppSettingUseCase.
   */
  public CanProcessAppUseCase newCanProcessAppUseCase() {
    return CanProcessAppUseCase_Factory.newCanProcessAppUseCase(
        getContext(), newAppSettingUseCase(), sharedPreferenceHelperProvider.get());
  }

  /**
   * Used only by getProcessMessageUseCase.
   */
  public SaveMessageUseCase newSaveMessageUseCase() {
    return SaveMessageUseCase_Factory.newSaveMessageUseCase(
        getContext(), eventsDaoProvider.get());
  }

  /**
   * Used only by getProcessMessageUseCase, and creates its own SchedulerProvider.
   */
  public SyncChatUserUseCase newSyncChatUserUseCase() {
    return SyncChatUserUseCase_Factory.newSyncChatUserUseCase(
        getContext(),
        authRepositoryProvider.get(),
        new SchedulerProvider(),
        usersDaoProvider.get());
  }

  @Override
  public SharedPreferenceHelper getSharedPreferenceHelper() {
    // Exposes the shared helper to code that is not injected.
    return sharedPreferenceHelperProvider.get();
  }

  @Override
  public LanguageManagerUseCase getLanguageManagerUseCase() {
    // Exposes the shared language manager to code that is not injected.
    return languageManagerUseCaseProvider.get();
  }

  /**
   * New instance per call, so the receivers and GetChatInfoUseCase each hold different ones.
   */
  @Override
  public CheckMessageDuplicationUseCase getCheckMessageDuplicationUseCase() {
    return CheckMessageDuplicationUseCase_Factory.newCheckMessageDuplicationUseCase(
        getContext(), eventsDaoProvider.get());
  }

  /**
   * Built with new rather than a factory, so a constructor change must be made here directly.
   * DayView obtains it through this method.
   */
  @Override
  public FetchCalendarEventsUseCase getFetchCalendarEventsUseCase() {
    return new FetchCalendarEventsUseCase(getContext(), sharedPreferenceHelperProvider.get());
  }

  /**
   * Builds a whole new graph on every call. That means fresh SaveUser, SaveMessage, SyncChatUser,
   * CheckMessageDuplication, CanProcessApp and TextToSpeech use cases, the last with its own
   * GetAppSettingUseCase, plus two new SchedulerProvider objects. Only the database, preference
   * helper, DAOs, API services and language manager come from the shared provider fields. A caller
   * that also holds a CheckMessageDuplicationUseCase holds a different instance from the one
   * inside this use case.
   */
  @Override
  public ProcessMessageUseCase getProcessMessageUseCase() {
    // The database is passed as a value, so it is resolved from its provider each time this method
    // runs. One call builds six use cases here: SaveUser, SaveMessage, SyncChatUser,
    // CheckMessageDuplication, CanProcessApp and TextToSpeech.
    return ProcessMessageUseCase_Factory.newProcessMessageUseCase(
        getContext(),
        getSaveUserUseCase(),
        appDatabaseProvider.get(),
        newSaveMessageUseCase(),
        newSyncChatUserUseCase(),
        getCheckMessageDuplicationUseCase(),
        newCanProcessAppUseCase(),
        getTextToSpeechUseCase(),
        sharedPreferenceHelperProvider.get());
  }

  /**
   * Installs the activity, service and receiver registries and the preference helper into App. The
   * registries capture the builder provider fields, which the constructor has assigned by the time
   * inject(App) can be called. Each call builds fresh registries, so injecting again replaces the
   * earlier ones.
   */
  private App injectApp(App instance) {
    // App never receives a fragment registry. Fragments are reached only through the registry that
    // DashboardActivity's injection installs.
    App_MembersInjector.injectSetActivityRegistry(instance, getActivityInjector());
    App_MembersInjector.injectSetServiceRegistry(instance, getServiceInjector());
    App_MembersInjector.injectSetReceiverRegistry(instance, getReceiverInjector());
    // The preference helper is installed after the three registries and comes from the same
    // provider that the subcomponents use.
    App_MembersInjector.injectSetPrefsHelper(instance, sharedPreferenceHelperProvider.get());
    return instance;
  }

  /**
   * Holds the activity only to check that it was supplied. setActivity rejects null, and build()
   * rejects a missing call. The impl constructor takes nothing from the builder, so the stored
   * activity never reaches the component. Injection acts on the instance passed to inject(). Every
   * other subcomponent builder below follows the same rule.
   */
  private final class ContactDetailsSubcomponentBuilder
      extends ContactDetailsSubcomponent.Builder {
    /**
     * Written only by setActivity and read only by the check in build().
     */
    private ContactDetailsActivity contactDetailsActivity;

    @Override
    public void setActivity(ContactDetailsActivity activity) {
      this.contactDetailsActivity = Preconditions.checkNotNull(activity);
    }

    @Override
    public ContactDetailsSubcomponent build() {
      // Reached only when setActivity was never called, since setActivity cannot store null.
      if (contactDetailsActivity == null) {
        // For example, the message reads
        // "io.evravio.ui.newconversation.details.ContactDetailsActivity must be set".
        throw new IllegalStateException(
            ContactDetailsActivity.class.getCanonicalName() + " must be set");
      }
      return new ContactDetailsSubcomponentImpl(this);
    }
  }

  /**
   * Builds every dependency afresh on each inject call. GetUserAppsUseCase, DeviceContactsUseCase
   * and LoadContactsUseCase are wired the same way in NewConversationSubcomponentImpl, and
   * LoadContactsUseCase also in DashboardSubcomponentImpl. A constructor change to these use cases
   * must be applied to every copy.
   */
  private final class ContactDetailsSubcomponentImpl implements ContactDetailsSubcomponent {
    private GetUserAppsUseCase getUserAppsUseCase() {
      return GetUserAppsUseCase_Factory.newGetUserAppsUseCase(
          getContext(),
          usersDaoProvider.get(),
          contactCacheProvider.get());
    }

    private DeviceContactsUseCase deviceContactsUseCase() {
      return DeviceContactsUseCase_Factory.newDeviceContactsUseCase(
          getContext());
    }

    /**
     * Gets its own DeviceContactsUseCase from the method above, separate from any other screen's.
     */
    private LoadContactsUseCase loadContactsUseCase() {
      return LoadContactsUseCase_Factory.newLoadContactsUseCase(
          getContext(),
          contactCacheProvider.get(),
          usersDaoProvider.get(),
          sharedPreferenceHelperProvider.get(),
          deviceContactsUseCase());
    }

    /**
     * Takes the same four arguments in the same order as the ViewModelFactory in
     * NewConversationSubcomponentImpl.
     */
    private ContactDetailsPresenter contactDetailsPresenter() {
      return new ContactDetailsPresenter(
          getUserAppsUseCase(),
          new SchedulerProvider(),
          loadContactsUseCase(),
          contactCacheProvider.get());
    }

    @Override
    public void inject(ContactDetailsActivity activity) {
      injectContactDetailsActivity(activity);
    }

    private ContactDetailsActivity injectContactDetailsActivity(
        ContactDetailsActivity contactDetailsActivity) {
      // Writes the navigator first, then a newly built presenter, then analytics. Only the
      // presenter graph is new on each inject.
      BaseActivity_MembersInjector.injectNavigator(
          contactDetailsActivity, eventBusProvider.get());
      ContactDetailsActivity_MembersInjector.injectPresenter(
          contactDetailsActivity, contactDetailsPresenter());
      ContactDetailsActivity_MembersInjector.injectAnalytics(
          contactDetailsActivity, firebaseAnalyticsProvider.get());
      return contactDetailsActivity;
    }

    /**
     * Ignores the builder. The impl holds no state of its own, so all its methods read the outer
     * fields.
     */
    private ContactDetailsSubcomponentImpl(ContactDetailsSubcomponentBuilder builder) {}
  }

  /**
   * Same shape as the other builders: build() throws IllegalStateException unless setActivity
   * received a non-null activity.
   */
  private final class DashboardSubcomponentBuilder extends DashboardSubcomponent.Builder {
    private DashboardActivity dashboardActivity;

    @Override
    public DashboardSubcomponent build() {
      if (dashboardActivity == null) {
        // For example, the message reads "io.evravio.ui.dashboard.DashboardActivity must be set".
        throw new IllegalStateException(DashboardActivity.class.getCanonicalName() + " must be set");
      }
      return new DashboardSubcomponentImpl(this);
    }

    @Override
    public void setActivity(DashboardActivity activity) {
      this.dashboardActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Also supplies the fragment injector for the seven dashboard fragments. Their builder providers
   * live on the outer component. The fragment subcomponents are inner classes of DaggerAppComponent,
   * not of this class, so they can reach outer providers but nothing declared here.
   */
  private final class DashboardSubcomponentImpl implements DashboardSubcomponent {
    private SelectMessageOperationsUseCase selectMessageOperationsUseCase() {
      // Takes the shared language manager as a value, so the manager is resolved when the
      // presenter is built, during inject.
      return SelectMessageOperationsUseCase_Factory.newSelectMessageOperationsUseCase(
          getContext(),
          contactCacheProvider.get(),
          eventsDaoProvider.get(),
          usersDaoProvider.get(),
          replyDaoProvider.get(),
          languageManagerUseCaseProvider.get());
    }

    private MemberInviteUseCase memberInviteUseCase() {
      // Needs no Context. It reads the authorized API service, the users DAO and the preference
      // helper.
      return MemberInviteUseCase_Factory.newMemberInviteUseCase(
          authRepositoryProvider.get(), usersDaoProvider.get(), sharedPreferenceHelperProvider.get());
    }

    private DeviceContactsUseCase deviceContactsUseCase() {
      return DeviceContactsUseCase_Factory.newDeviceContactsUseCase(
          getContext());
    }

    private LoadContactsUseCase loadContactsUseCase() {
      return LoadContactsUseCase_Factory.newLoadContactsUseCase(
          getContext(),
          contactCacheProvider.get(),
          usersDaoProvider.get(),
          sharedPreferenceHelperProvider.get(),
          deviceContactsUseCase());
    }

    /**
     * Calls the outer newAppSettingUseCase(), so this presenter's GetAppSettingUseCase is separate
     * from the one GetConfigService receives.
     */
    private DashboardPresenter dashboardPresenter() {
      return new DashboardPresenter(
          sharedPreferenceHelperProvider.get(),
          new SchedulerProvider(),
          DaggerAppComponent.this.newAppSettingUseCase(),
          selectMessageOperationsUseCase(),
          memberInviteUseCase(),
          loadContactsUseCase());
    }

    /**
     * The argument 7 equals the number of entries. LanguageFragment has no import in this file, so
     * it resolves within app.core, unlike the other dashboard fragments.
     */
    private Map<
            Class<? extends Fragment>,
            Provider<ActivityCallback.Factory<? extends Fragment>>>
        getFragmentInjectorMap() {
      return ProviderMapBuilder
          .<Class<? extends Fragment>,
              Provider<ActivityCallback.Factory<? extends Fragment>>>
              builder(7)
          .put(ApplicationFragment.class, applicationSubcomponentBuilderProvider)
          .put(ConversationFragment.class, conversationSubcomponentBuilderProvider)
          .put(SettingsFragment.class, settingsSubcomponentBuilderProvider)
          .put(LanguageFragment.class, languageSubcomponentBuilderProvider)
          .put(DayViewFragment.class, daySubcomponentBuilderProvider)
          .put(MonthViewFragment.class, monthSubcomponentBuilderProvider)
          .put(WeekViewFragment.class, weekSubcomponentBuilderProvider)
          .build();
    }

    /**
     * A new fragment registry and map are built each time a DashboardActivity is injected.
     */
    private InjectorRegistry<Fragment> getFragmentInjector() {
      return InjectorRegistries.of(getFragmentInjectorMap());
    }

    @Override
    public void inject(DashboardActivity activity) {
      injectDashboardActivity(activity);
    }

    private DashboardActivity injectDashboardActivity(DashboardActivity dashboardActivity) {
      // The navigator is written twice, once through the base activity's injector and again
      // further down through DashboardActivity's own injector. Both values come from
      // eventBusProvider.
      BaseActivity_MembersInjector.injectNavigator(dashboardActivity, eventBusProvider.get());
      // The fragment registry is built during this activity's injection, so each DashboardActivity
      // injection gets its own fragment map.
      DashboardActivity_MembersInjector.injectFragmentInjector(
          dashboardActivity, getFragmentInjector());
      // Each injection builds a new presenter with six new or shared inputs, as listed in
      // dashboardPresenter().
      DashboardActivity_MembersInjector.injectPresenter(
          dashboardActivity, dashboardPresenter());
      DashboardActivity_MembersInjector.injectAnalytics(
          dashboardActivity, firebaseAnalyticsProvider.get());
      DashboardActivity_MembersInjector.injectSharedPreferenceHelper(
          dashboardActivity, sharedPreferenceHelperProvider.get());
      DashboardActivity_MembersInjector.injectLanguageManagerUseCase(
          dashboardActivity, languageManagerUseCaseProvider.get());
      DashboardActivity_MembersInjector.injectContactCache(
          dashboardActivity, contactCacheProvider.get());
      DashboardActivity_MembersInjector.injectNavigator(dashboardActivity, eventBusProvider.get());
      // The session manager comes from the same provider that the registration presenter receives.
      DashboardActivity_MembersInjector.injectSessionManager(
          dashboardActivity, sessionManagerProvider.get());
      return dashboardActivity;
    }

    private DashboardSubcomponentImpl(DashboardSubcomponentBuilder builder) {}
  }

  private final class UserRegistrationSubcomponentBuilder
      extends UserRegistrationSubcomponent.Builder {
    private UserRegistrationActivity userRegistrationActivity;

    @Override
    public UserRegistrationSubcomponent build() {
      // For example, the message reads "io.evravio.ui.registration.user.UserRegistrationActivity
      // must be set".
      if (userRegistrationActivity == null) {
        throw new IllegalStateException(
            UserRegistrationActivity.class.getCanonicalName() + " must be set");
      }
      return new UserRegistrationSubcomponentImpl(this);
    }

    @Override
    public void setActivity(UserRegistrationActivity activity) {
      this.userRegistrationActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * The presenter draws from the same sessionManagerProvider as DashboardActivity. The
   * registration use case itself is new per inject.
   */
  private final class UserRegistrationSubcomponentImpl implements UserRegistrationSubcomponent {
    private UserRegistrationUseCase userRegistrationUseCase() {
      // Reads the authorized API service and the preference helper. A new instance is built for
      // each presenter.
      return UserRegistrationUseCase_Factory.newUserRegistrationUseCase(getContext(),
          authRepositoryProvider.get(),sharedPreferenceHelperProvider.get());
    }

    private UserRegistrationPresenter userRegistrationPresenter() {
      return new UserRegistrationPresenter(
          userRegistrationUseCase(), new SchedulerProvider(), sessionManagerProvider.get());
    }

    @Override
    public void inject(UserRegistrationActivity activity) {
      injectUserRegistrationActivity(activity);
    }

    private UserRegistrationActivity injectUserRegistrationActivity(
        UserRegistrationActivity userRegistrationActivity) {
      // As in Dashboard, the navigator is set twice: by the base injector and by the activity's
      // own injector.
      BaseActivity_MembersInjector.injectNavigator(
          userRegistrationActivity, eventBusProvider.get());
      UserRegistrationActivity_MembersInjector.injectNavigator(
          userRegistrationActivity, eventBusProvider.get());
      UserRegistrationActivity_MembersInjector.injectPresenter(
          userRegistrationActivity, userRegistrationPresenter());
      UserRegistrationActivity_MembersInjector.injectAnalytics(
          userRegistrationActivity, firebaseAnalyticsProvider.get());
      // The helper and language manager go to the activity directly, separate from the use case
      // inside the presenter.
      UserRegistrationActivity_MembersInjector.injectSharedPreferenceHelper(
          userRegistrationActivity, sharedPreferenceHelperProvider.get());
      UserRegistrationActivity_MembersInjector.injectLanguageManagerUseCase(
          userRegistrationActivity, languageManagerUseCaseProvider.get());
      return userRegistrationActivity;
    }

    private UserRegistrationSubcomponentImpl(UserRegistrationSubcomponentBuilder builder) {}
  }

  private final class SplashSubcomponentBuilder extends SplashSubcomponent.Builder {
    private SplashActivity splashActivity;

    @Override
    public SplashSubcomponent build() {
      if (splashActivity == null) {
        throw new IllegalStateException(SplashActivity.class.getCanonicalName() + " must be set");
      }
      return new SplashSubcomponentImpl(this);
    }

    @Override
    public void setActivity(SplashActivity activity) {
      this.splashActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * FetchLanguageTextUseCase is wired identically in SettingsSubcomponentImpl, so keep both in
   * step.
   */
  private final class SplashSubcomponentImpl implements SplashSubcomponent {
    private FetchLanguageTextUseCase fetchLanguageTextUseCase() {
      // Draws on the languages DAO and the contact cache, the same two providers that the language
      // manager is built from.
      return FetchLanguageTextUseCase_Factory.newFetchLanguageTextUseCase(
          getContext(),
          remoteConfigProvider.get(),
          languagesDaoProvider.get(),
          contactCacheProvider.get(),
          gsonProvider.get(),
          sharedPreferenceHelperProvider.get());
    }

    private SplashPresenter splashPresenter() {
      // The presenter receives both the language text use case and the shared language manager.
      return new SplashPresenter(
          fetchLanguageTextUseCase(),
          new SchedulerProvider(),
          sharedPreferenceHelperProvider.get(),
          languageManagerUseCaseProvider.get());
    }

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

    private SplashActivity injectSplashActivity(SplashActivity splashActivity) {
      // The presenter is set between two navigator writes. Both writes draw from eventBusProvider.
      BaseActivity_MembersInjector.injectNavigator(splashActivity, eventBusProvider.get());
      SplashActivity_MembersInjector.injectPresenter(splashActivity, splashPresenter());
      SplashActivity_MembersInjector.injectNavigator(splashActivity, eventBusProvider.get());
      SplashActivity_MembersInjector.injectSharedPreferenceHelper(
          splashActivity, sharedPreferenceHelperProvider.get());
      return splashActivity;
    }

    private SplashSubcomponentImpl(SplashSubcomponentBuilder builder) {}
  }

  private final class WalkthroughSubcomponentBuilder extends WalkthroughSubcomponent.Builder {
    private WalkthroughActivity walkthroughActivity;

    @Override
    public WalkthroughSubcomponent build() {
      if (walkthroughActivity == null) {
        throw new IllegalStateException(
            WalkthroughActivity.class.getCanonicalName() + " must be set");
      }
      return new WalkthroughSubcomponentImpl(this);
    }

    @Override
    public void setActivity(WalkthroughActivity activity) {
      this.walkthroughActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Injects only through WalkthroughActivity_MembersInjector. Unlike the other activities, there
   * is no BaseActivity_MembersInjector call here.
   */
  private final class WalkthroughSubcomponentImpl implements WalkthroughSubcomponent {
    @Override
    public void inject(WalkthroughActivity activity) {
      injectWalkthroughActivity(activity);
    }

    private WalkthroughActivity injectWalkthroughActivity(WalkthroughActivity walkthroughActivity) {
      // No presenter or use case is built here. Only values from shared provider fields are
      // written.
      WalkthroughActivity_MembersInjector.injectNavigator(
          walkthroughActivity, eventBusProvider.get());
      WalkthroughActivity_MembersInjector.injectAnalytics(
          walkthroughActivity, firebaseAnalyticsProvider.get());
      WalkthroughActivity_MembersInjector.injectLanguageManagerUseCase(
          walkthroughActivity, languageManagerUseCaseProvider.get());
      return walkthroughActivity;
    }

    private WalkthroughSubcomponentImpl(WalkthroughSubcomponentBuilder builder) {}
  }

  private final class NewConversationSubcomponentBuilder
      extends NewConversationSubcomponent.Builder {
    private NewConversationActivity newConversationActivity;

    @Override
    public NewConversationSubcomponent build() {
      if (newConversationActivity == null) {
        // For example, the message reads "io.evravio.ui.newconversation.NewConversationActivity
        // must be set".
        throw new IllegalStateException(
            NewConversationActivity.class.getCanonicalName() + " must be set");
      }
      return new NewConversationSubcomponentImpl(this);
    }

    @Override
    public void setActivity(NewConversationActivity activity) {
      this.newConversationActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Its ViewModelFactory receives the same four inputs as the ContactDetails presenter, each built
   * anew here.
   */
  private final class NewConversationSubcomponentImpl implements NewConversationSubcomponent {
    private DeviceContactsUseCase deviceContactsUseCase() {
      return DeviceContactsUseCase_Factory.newDeviceContactsUseCase(
          getContext());
    }

    private GetUserAppsUseCase getUserAppsUseCase() {
      return GetUserAppsUseCase_Factory.newGetUserAppsUseCase(
          getContext(),
          usersDaoProvider.get(),
          contactCacheProvider.get());
    }

    private LoadContactsUseCase loadContactsUseCase() {
      return LoadContactsUseCase_Factory.newLoadContactsUseCase(
          getContext(),
          contactCacheProvider.get(),
          usersDaoProvider.get(),
          sharedPreferenceHelperProvider.get(),
          deviceContactsUseCase());
    }

    private ViewModelFactory viewModelFactory() {
      // Constructs the base ViewModelFactory directly with four arguments, while
      // ContactDetailsPresenter subclasses it and keeps its own copies.
      return new ViewModelFactory(
          getUserAppsUseCase(),
          new SchedulerProvider(),
          loadContactsUseCase(),
          contactCacheProvider.get());
    }

    @Override
    public void inject(NewConversationActivity activity) {
      injectNewConversationActivity(activity);
    }

    private NewConversationActivity injectNewConversationActivity(
        NewConversationActivity newConversationActivity) {
      // The navigator is set twice here too, first by the base injector and again by the
      // activity's injector.
      BaseActivity_MembersInjector.injectNavigator(
          newConversationActivity, eventBusProvider.get());
      NewConversationActivity_MembersInjector.injectViewModelFactory(
          newConversationActivity, viewModelFactory());
      NewConversationActivity_MembersInjector.injectAnalytics(
          newConversationActivity, firebaseAnalyticsProvider.get());
      NewConversationActivity_MembersInjector.injectNavigator(
          newConversationActivity, eventBusProvider.get());
      return newConversationActivity;
    }

    private NewConversationSubcomponentImpl(NewConversationSubcomponentBuilder builder) {}
  }

  private final class MutedConversationsSubcomponentBuilder
      extends MutedConversationsSubcomponent.Builder {
    private MutedConversationsActivity mutedConversationsActivity;

    @Override
    public MutedConversationsSubcomponent build() {
      if (mutedConversationsActivity == null) {
        throw new IllegalStateException(
            MutedConversationsActivity.class.getCanonicalName() + " must be set");
      }
      return new MutedConversationsSubcomponentImpl(this);
    }

    @Override
    public void setActivity(MutedConversationsActivity activity) {
      this.mutedConversationsActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * The mute use case and presenter are new per inject. Only the UsersDao and the providers behind
   * the other fields are shared.
   */
  private final class MutedConversationsSubcomponentImpl
      implements MutedConversationsSubcomponent {
    private MuteUsersOperationsUseCase muteUsersOperationsUseCase() {
      // Needs only the Context and the users DAO.
      return MuteUsersOperationsUseCase_Factory.newMuteUsersOperationsUseCase(getContext(),
          usersDaoProvider.get());
    }

    private MutedConversationsPresenter mutedConversationsPresenter() {
      // Each injection gets a new presenter, use case and scheduler provider.
      return new MutedConversationsPresenter(
          muteUsersOperationsUseCase(), new SchedulerProvider());
    }

    @Override
    public void inject(MutedConversationsActivity activity) {
      injectMutedConversationsActivity(activity);
    }

    private MutedConversationsActivity injectMutedConversationsActivity(
        MutedConversationsActivity mutedConversationsActivity) {
      // Writes the navigator, then the presenter, analytics and the shared language manager.
      BaseActivity_MembersInjector.injectNavigator(
          mutedConversationsActivity, eventBusProvider.get());
      MutedConversationsActivity_MembersInjector.injectPresenter(
          mutedConversationsActivity, mutedConversationsPresenter());
      MutedConversationsActivity_MembersInjector.injectAnalytics(
          mutedConversationsActivity, firebaseAnalyticsProvider.get());
      MutedConversationsActivity_MembersInjector.injectLanguageManagerUseCase(
          mutedConversationsActivity, languageManagerUseCaseProvider.get());
      return mutedConversationsActivity;
    }

    private MutedConversationsSubcomponentImpl(MutedConversationsSubcomponentBuilder builder) {}
  }

  private final class SearchSubcomponentBuilder extends SearchSubcomponent.Builder {
    private SearchActivity searchActivity;

    @Override
    public SearchSubcomponent build() {
      if (searchActivity == null) {
        throw new IllegalStateException(SearchActivity.class.getCanonicalName() + " must be set");
      }
      return new SearchSubcomponentImpl(this);
    }

    @Override
    public void setActivity(SearchActivity activity) {
      this.searchActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * ReplyUsingActionUseCase and FetchConversationDetailsUseCase are wired the same way here, in
   * ConversationDetails, DayView and WeekView. Each ReplyUsingActionUseCase gets its own
   * SaveUserUseCase from the outer component.
   */
  private final class SearchSubcomponentImpl implements SearchSubcomponent {
    private SearchEventUseCase searchEventUseCase() {
      // Takes no Context, because search reads only the events DAO.
      return SearchEventUseCase_Factory.newSearchEventUseCase(eventsDaoProvider.get());
    }

    private ReplyUsingActionUseCase replyUsingActionUseCase() {
      return ReplyUsingActionUseCase_Factory.newReplyUsingActionUseCase(getContext(),
          replyDaoProvider.get(), DaggerAppComponent.this.getSaveUserUseCase());
    }

    private FetchConversationDetailsUseCase fetchConversationDetailsUseCase() {
      return FetchConversationDetailsUseCase_Factory.newFetchConversationDetailsUseCase(
          getContext(),
          eventsDaoProvider.get(),
          usersDaoProvider.get());
    }

    private SearchViewModelFactory searchViewModelFactory() {
      // Three use cases and a scheduler provider, all newly built. The reply use case carries its
      // own SaveUserUseCase.
      return new SearchViewModelFactory(
          searchEventUseCase(), replyUsingActionUseCase(),
          fetchConversationDetailsUseCase(), new SchedulerProvider());
    }

    @Override
    public void inject(SearchActivity activity) {
      injectSearchActivity(activity);
    }

    private SearchActivity injectSearchActivity(SearchActivity searchActivity) {
      // The navigator is set twice again, by the base injector and by SearchActivity's injector.
      BaseActivity_MembersInjector.injectNavigator(searchActivity, eventBusProvider.get());
      SearchActivity_MembersInjector.injectViewModelFactory(
          searchActivity, searchViewModelFactory());
      SearchActivity_MembersInjector.injectAnalytics(
          searchActivity, firebaseAnalyticsProvider.get());
      SearchActivity_MembersInjector.injectNavigator(searchActivity, eventBusProvider.get());
      SearchActivity_MembersInjector.injectLanguageManagerUseCase(
          searchActivity, languageManagerUseCaseProvider.get());
      return searchActivity;
    }

    private SearchSubcomponentImpl(SearchSubcomponentBuilder builder) {}
  }

  private final class ConversationDetailsSubcomponentBuilder
      extends ConversationDetailsSubcomponent.Builder {
    private ConversationDetailsActivity conversationDetailsActivity;

    @Override
    public ConversationDetailsSubcomponent build() {
      if (conversationDetailsActivity == null) {
        throw new IllegalStateException(
            ConversationDetailsActivity.class.getCanonicalName() + " must be set");
      }
      return new ConversationDetailsSubcomponentImpl(this);
    }

    @Override
    public void setActivity(ConversationDetailsActivity activity) {
      this.conversationDetailsActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * The presenter receives two separate SaveUserUseCase instances, one passed directly and one
   * inside ReplyUsingActionUseCase.
   */
  private final class ConversationDetailsSubcomponentImpl
      implements ConversationDetailsSubcomponent {
    private FetchConversationDetailsUseCase fetchConversationDetailsUseCase() {
      return FetchConversationDetailsUseCase_Factory.newFetchConversationDetailsUseCase(
          getContext(),
          eventsDaoProvider.get(),
          usersDaoProvider.get());
    }

    private ReplyUsingActionUseCase replyUsingActionUseCase() {
      return ReplyUsingActionUseCase_Factory.newReplyUsingActionUseCase(getContext(),
          replyDaoProvider.get(), DaggerAppComponent.this.getSaveUserUseCase());
    }

    private GetChatIdUseCase getChatIdUseCase() {
      // Combines the authorized API service with the users DAO to resolve chat ids.
      return GetChatIdUseCase_Factory.newGetChatIdUseCase(getContext(), authRepositoryProvider.get(), usersDaoProvider.get());
    }

    private GetChatInfoUseCase getChatInfoUseCase() {
      // Each call builds a complete ProcessMessageUseCase graph. It also builds a second
      // CheckMessageDuplicationUseCase, separate from the one inside that graph.
      return GetChatInfoUseCase_Factory.newGetChatInfoUseCase(
          getContext(),
          sharedPreferenceHelperProvider.get(),
          DaggerAppComponent.this.getProcessMessageUseCase(),
          DaggerAppComponent.this.getCheckMessageDuplicationUseCase());
    }

    private ConversationDetailsPresenter conversationDetailsPresenter() {
      // One presenter triggers three getSaveUserUseCase calls: the argument here, one inside
      // replyUsingActionUseCase(), and one inside the ProcessMessageUseCase that
      // getChatInfoUseCase() builds.
      return new ConversationDetailsPresenter(
          fetchConversationDetailsUseCase(),
          DaggerAppComponent.this.getSaveUserUseCase(),
          getChatIdUseCase(),
          getChatInfoUseCase(),
          sharedPreferenceHelperProvider.get(),
          replyUsingActionUseCase(),
          new SchedulerProvider());
    }

    @Override
    public void inject(ConversationDetailsActivity activity) {
      injectConversationDetailsActivity(activity);
    }

    private ConversationDetailsActivity injectConversationDetailsActivity(
        ConversationDetailsActivity conversationDetailsActivity) {
      BaseActivity_MembersInjector.injectNavigator(
          conversationDetailsActivity, eventBusProvider.get());
      ConversationDetailsActivity_MembersInjector.injectPresenter(
          conversationDetailsActivity, conversationDetailsPresenter());
      // The activity also receives the preference helper that the presenter and its use cases
      // already hold.
      ConversationDetailsActivity_MembersInjector.injectSharedPreferenceHelper(
          conversationDetailsActivity, sharedPreferenceHelperProvider.get());
      return conversationDetailsActivity;
    }

    private ConversationDetailsSubcomponentImpl(ConversationDetailsSubcomponentBuilder builder) {}
  }

  private final class GetConfigServiceSubcomponentBuilder
      extends GetConfigServiceSubcomponent.Builder {
    private GetConfigService getConfigService;

    @Override
    public GetConfigServiceSubcomponent build() {
      if (getConfigService == null) {
        // For example, the message reads "io.evravio.services.GetConfigService must be set".
        throw new IllegalStateException(GetConfigService.class.getCanonicalName() + " must be set");
      }
      return new GetConfigServiceSubcomponentImpl(this);
    }

    @Override
    public void setService(GetConfigService service) {
      this.getConfigService = Preconditions.checkNotNull(service);
    }
  }

  /**
   * Each inject supplies a new GetAppSettingUseCase and a new SchedulerProvider.
   */
  private final class GetConfigServiceSubcomponentImpl implements GetConfigServiceSubcomponent {
    @Override
    public void inject(GetConfigService service) {
      injectGetConfigService(service);
    }

    private GetConfigService injectGetConfigService(GetConfigService getConfigService) {
      // The app setting use case is set before the scheduler provider. Both are new on every
      // inject.
      GetConfigService_MembersInjector.injectAppSettingUseCase(
          getConfigService, DaggerAppComponent.this.newAppSettingUseCase());
      GetConfigService_MembersInjector.injectSchedulerProvider(
          getConfigService, new SchedulerProvider());
      return getConfigService;
    }

    private GetConfigServiceSubcomponentImpl(GetConfigServiceSubcomponentBuilder builder) {}
  }

  private final class ChatHeadServiceSubcomponentBuilder
      extends ChatHeadServiceSubcomponent.Builder {
    private ChatHeadService chatHeadService;

    @Override
    public ChatHeadServiceSubcomponent build() {
      if (chatHeadService == null) {
        throw new IllegalStateException(ChatHeadService.class.getCanonicalName() + " must be set");
      }
      return new ChatHeadServiceSubcomponentImpl(this);
    }

    @Override
    public void setService(ChatHeadService service) {
      this.chatHeadService = Preconditions.checkNotNull(service);
    }
  }

  /**
   * Only the preference helper is injected.
   */
  private final class ChatHeadServiceSubcomponentImpl implements ChatHeadServiceSubcomponent {
    @Override
    public void inject(ChatHeadService service) {
      injectChatHeadService(service);
    }

    private ChatHeadService injectChatHeadService(ChatHeadService chatHeadService) {
      // Nothing is built here. The only value written comes from the shared preference helper
      // provider.
      ChatHeadService_MembersInjector.injectSharedPreferenceHelper(
          chatHeadService, sharedPreferenceHelperProvider.get());
      return chatHeadService;
    }

    private ChatHeadServiceSubcomponentImpl(ChatHeadServiceSubcomponentBuilder builder) {}
  }

  private final class ContactUpdateServiceSubcomponentBuilder
      extends ContactUpdateServiceSubcomponent.Builder {
    private ContactUpdateService contactUpdateService;

    @Override
    public ContactUpdateServiceSubcomponent build() {
      if (contactUpdateService == null) {
        throw new IllegalStateException(
            ContactUpdateService.class.getCanonicalName() + " must be set");
      }
      return new ContactUpdateServiceSubcomponentImpl(this);
    }

    @Override
    public void setService(ContactUpdateService service) {
      this.contactUpdateService = Preconditions.checkNotNull(service);
    }
  }

  /**
   * UpdateContactsUseCase is new per inject and uses the shared UsersDao provider.
   */
  private final class ContactUpdateServiceSubcomponentImpl
      implements ContactUpdateServiceSubcomponent {
    private UpdateContactsUseCase updateContactsUseCase() {
      // Needs only the Context and the users DAO.
      return UpdateContactsUseCase_Factory.newUpdateContactsUseCase(getContext(),
          usersDaoProvider.get());
    }

    @Override
    public void inject(ContactUpdateService service) {
      injectContactUpdateService(service);
    }

    private ContactUpdateService injectContactUpdateService(
        ContactUpdateService contactUpdateService) {
      // One new UpdateContactsUseCase per service injection.
      ContactUpdateService_MembersInjector.injectUpdateContactsUseCase(
          contactUpdateService, updateContactsUseCase());
      return contactUpdateService;
    }

    private ContactUpdateServiceSubcomponentImpl(ContactUpdateServiceSubcomponentBuilder builder) {}
  }

  private final class NotificationReceiverSubcomponentBuilder
      extends NotificationReceiverSubcomponent.Builder {
    private NotificationReceiver notificationReceiver;

    @Override
    public NotificationReceiverSubcomponent build() {
      if (notificationReceiver == null) {
        // For example, the message reads "io.evravio.receiver.NotificationReceiver must be set".
        throw new IllegalStateException(
            NotificationReceiver.class.getCanonicalName() + " must be set");
      }
      return new NotificationReceiverSubcomponentImpl(this);
    }

    @Override
    public void setReceiver(NotificationReceiver receiver) {
      this.notificationReceiver = Preconditions.checkNotNull(receiver);
    }
  }

  /**
   * Registered in the service map, so this subcomponent is reached through the service registry.
   */
  private final class NotificationReceiverSubcomponentImpl
      implements NotificationReceiverSubcomponent {
    @Override
    public void inject(NotificationReceiver receiver) {
      injectNotificationReceiver(receiver);
    }

    private NotificationReceiver injectNotificationReceiver(
        NotificationReceiver notificationReceiver) {
      // The receiver ends up with three separate graphs. The ProcessMessageUseCase carries its own
      // CheckMessageDuplicationUseCase and CanProcessAppUseCase, and these are distinct from the
      // two injected below. Any per-instance state in one copy is therefore not visible in the
      // other.
      NotificationReceiver_MembersInjector.injectProcessMessageUseCase(
          notificationReceiver, DaggerAppComponent.this.getProcessMessageUseCase());
      NotificationReceiver_MembersInjector.injectCheckMessageDuplicationUseCase(
          notificationReceiver, DaggerAppComponent.this.getCheckMessageDuplicationUseCase());
      NotificationReceiver_MembersInjector.injectCanProcessAppUseCase(
          notificationReceiver,DaggerAppComponent.this.newCanProcessAppUseCase());
      // Comes from the same provider as the database inside the ProcessMessageUseCase injected
      // above.
      NotificationReceiver_MembersInjector.injectAppDatabase(
          notificationReceiver, appDatabaseProvider.get());
      return notificationReceiver;
    }

    private NotificationReceiverSubcomponentImpl(NotificationReceiverSubcomponentBuilder builder) {}
  }

  private final class BroadcastReceiverSubcomponentBuilder
      extends BroadcastReceiverSubcomponent.Builder {
    private AppBroadcastReceiver appBroadcastReceiver;

    @Override
    public BroadcastReceiverSubcomponent build() {
      if (appBroadcastReceiver == null) {
        // The message names AppBroadcastReceiver through its canonical name in app.core.
        throw new IllegalStateException(
            AppBroadcastReceiver.class.getCanonicalName() + " must be set");
      }
      return new BroadcastReceiverSubcomponentImpl(this);
    }

    @Override
    public void setReceiver(AppBroadcastReceiver receiver) {
      this.appBroadcastReceiver = Preconditions.checkNotNull(receiver);
    }
  }

  /**
   * The only entry in the receiver map.
   */
  private final class BroadcastReceiverSubcomponentImpl
      implements BroadcastReceiverSubcomponent {
    @Override
    public void inject(AppBroadcastReceiver receiver) {
      injectBroadcastReceiver(receiver);
    }

    private AppBroadcastReceiver injectBroadcastReceiver(AppBroadcastReceiver appBroadcastReceiver) {
      // As with NotificationReceiver, the CheckMessageDuplicationUseCase and CanProcessAppUseCase
      // injected here are different instances from those built inside the ProcessMessageUseCase
      // below. Any per-instance state is not shared between them.
      AppBroadcastReceiver_MembersInjector.injectCheckMessageDuplicationUseCase(
          appBroadcastReceiver, DaggerAppComponent.this.getCheckMessageDuplicationUseCase());
      // Each injection builds a full ProcessMessageUseCase graph, as described at
      // getProcessMessageUseCase.
      AppBroadcastReceiver_MembersInjector.injectProcessMessageUseCase(
          appBroadcastReceiver, DaggerAppComponent.this.getProcessMessageUseCase());
      AppBroadcastReceiver_MembersInjector.injectCanProcessAppUseCase(
          appBroadcastReceiver,DaggerAppComponent.this.newCanProcessAppUseCase());
      // Unlike NotificationReceiver, this receiver also gets the preference helper.
      AppBroadcastReceiver_MembersInjector.injectSharedPreferenceHelper(
          appBroadcastReceiver, sharedPreferenceHelperProvider.get());
      AppBroadcastReceiver_MembersInjector.injectAppDatabase(
          appBroadcastReceiver, appDatabaseProvider.get());
      return appBroadcastReceiver;
    }

    private BroadcastReceiverSubcomponentImpl(BroadcastReceiverSubcomponentBuilder builder) {}
  }

  private final class ApplicationSubcomponentBuilder extends ApplicationSubcomponent.Builder {
    private ApplicationFragment applicationFragment;

    @Override
    public ApplicationSubcomponent build() {
      if (applicationFragment == null) {
        throw new IllegalStateException(
            ApplicationFragment.class.getCanonicalName() + " must be set");
      }
      return new ApplicationSubcomponentImpl(this);
    }

    @Override
    public void setFragment(ApplicationFragment fragment) {
      this.applicationFragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * GetInstalledAppsUseCase is built the same way in SettingsSubcomponentImpl.
   */
  private final class ApplicationSubcomponentImpl implements ApplicationSubcomponent {
    private GetInstalledAppsUseCase getInstalledAppsUseCase() {
      // Needs only the Context.
      return GetInstalledAppsUseCase_Factory.newGetInstalledAppsUseCase(getContext());
    }

    private ApplicationPresenter applicationPresenter() {
      // A new presenter per fragment injection, with its own scheduler provider.
      return new ApplicationPresenter(getInstalledAppsUseCase(), new SchedulerProvider());
    }

    @Override
    public void inject(ApplicationFragment fragment) {
      injectApplicationFragment(fragment);
    }

    private ApplicationFragment injectApplicationFragment(ApplicationFragment applicationFragment) {
      // The navigator comes from the base fragment injector only. ApplicationFragment's own
      // injector sets the presenter and analytics.
      BaseFragment_MembersInjector.injectNavigator(applicationFragment, eventBusProvider.get());
      ApplicationFragment_MembersInjector.injectPresenter(
          applicationFragment, applicationPresenter());
      ApplicationFragment_MembersInjector.injectAnalytics(
          applicationFragment, firebaseAnalyticsProvider.get());
      return applicationFragment;
    }

    private ApplicationSubcomponentImpl(ApplicationSubcomponentBuilder builder) {}
  }

  private final class ConversationSubcomponentBuilder
      extends ConversationSubcomponent.Builder {
    private ConversationFragment conversationFragment;

    @Override
    public ConversationSubcomponent build() {
      if (conversationFragment == null) {
        throw new IllegalStateException(
            ConversationFragment.class.getCanonicalName() + " must be set");
      }
      return new ConversationSubcomponentImpl(this);
    }

    @Override
    public void setFragment(ConversationFragment fragment) {
      this.conversationFragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * FetchGroupEventUseCase is wired identically in DayView, MonthView and WeekView, so a
   * constructor change must reach all four.
   */
  private final class ConversationSubcomponentImpl implements ConversationSubcomponent {
    private FetchGroupEventUseCase fetchGroupEventUseCase() {
      // Takes no Context, because it reads only the events DAO.
      return FetchGroupEventUseCase_Factory.newFetchGroupEventUseCase(eventsDaoProvider.get());
    }

    private ConversationPresenter conversationPresenter() {
      return new ConversationPresenter(
          fetchGroupEventUseCase(),
          new SchedulerProvider());
    }

    @Override
    public void inject(ConversationFragment fragment) {
      injectConversationFragment(fragment);
    }

    private ConversationFragment injectConversationFragment(
        ConversationFragment conversationFragment) {
      // The navigator is set twice, by the base fragment injector and by ConversationFragment's
      // injector.
      BaseFragment_MembersInjector.injectNavigator(conversationFragment, eventBusProvider.get());
      ConversationFragment_MembersInjector.injectPresenter(
          conversationFragment, conversationPresenter());
      ConversationFragment_MembersInjector.injectNavigator(
          conversationFragment, eventBusProvider.get());
      return conversationFragment;
    }

    private ConversationSubcomponentImpl(ConversationSubcomponentBuilder builder) {}
  }

  private final class SettingsSubcomponentBuilder extends SettingsSubcomponent.Builder {
    private SettingsFragment settingsFragment;

    @Override
    public SettingsSubcomponent build() {
      if (settingsFragment == null) {
        throw new IllegalStateException(
            SettingsFragment.class.getCanonicalName() + " must be set");
      }
      return new SettingsSubcomponentImpl(this);
    }

    @Override
    public void setFragment(SettingsFragment fragment) {
      this.settingsFragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Combines three use cases wired elsewhere: installed apps as in ApplicationSubcomponentImpl,
   * and language text as in SplashSubcomponentImpl.
   */
  private final class SettingsSubcomponentImpl implements SettingsSubcomponent {
    private GetInstalledAppsUseCase getInstalledAppsUseCase() {
      return GetInstalledAppsUseCase_Factory.newGetInstalledAppsUseCase(getContext());
    }

    private UpdateAppSettingUseCase updateAppSettingUseCase() {
      // Writes through the AppsDao. The read side, GetAppSettingUseCase, is built by
      // newAppSettingUseCase from the same DAO provider.
      return UpdateAppSettingUseCase_Factory.newUpdateAppSettingUseCase(appsDaoProvider.get());
    }

    private FetchLanguageTextUseCase fetchLanguageTextUseCase() {
      return FetchLanguageTextUseCase_Factory.newFetchLanguageTextUseCase(
          getContext(),
          remoteConfigProvider.get(),
          languagesDaoProvider.get(),
          contactCacheProvider.get(),
          gsonProvider.get(),
          sharedPreferenceHelperProvider.get());
    }

    private SettingsPresenter settingsPresenter() {
      // Three new use cases and a new scheduler provider on every inject.
      return new SettingsPresenter(
          getInstalledAppsUseCase(),
          updateAppSettingUseCase(),
          fetchLanguageTextUseCase(),
          new SchedulerProvider());
    }

    @Override
    public void inject(SettingsFragment fragment) {
      injectSettingsFragment(fragment);
    }

    private SettingsFragment injectSettingsFragment(SettingsFragment settingsFragment) {
      // The navigator is written before and after the presenter. Analytics, the helper and the
      // language manager follow.
      BaseFragment_MembersInjector.injectNavigator(settingsFragment, eventBusProvider.get());
      SettingsFragment_MembersInjector.injectPresenter(settingsFragment, settingsPresenter());
      SettingsFragment_MembersInjector.injectNavigator(settingsFragment, eventBusProvider.get());
      SettingsFragment_MembersInjector.injectAnalytics(settingsFragment, firebaseAnalyticsProvider.get());
      SettingsFragment_MembersInjector.injectSharedPreferenceHelper(
          settingsFragment, sharedPreferenceHelperProvider.get());
      SettingsFragment_MembersInjector.injectLanguageManagerUseCase(
          settingsFragment, languageManagerUseCaseProvider.get());
      return settingsFragment;
    }

    private SettingsSubcomponentImpl(SettingsSubcomponentBuilder builder) {}
  }

  private final class LanguageSubcomponentBuilder extends LanguageSubcomponent.Builder {
    private LanguageFragment languageFragment;

    @Override
    public LanguageSubcomponent build() {
      if (languageFragment == null) {
        // LanguageFragment has no import here, so the message carries its app.core canonical name.
        throw new IllegalStateException(LanguageFragment.class.getCanonicalName() + " must be set");
      }
      return new LanguageSubcomponentImpl(this);
    }

    @Override
    public void setFragment(LanguageFragment fragment) {
      this.languageFragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * No BaseFragment_MembersInjector call, unlike the other dashboard fragments. Only the language
   * manager and analytics are injected.
   */
  private final class LanguageSubcomponentImpl implements LanguageSubcomponent {
    @Override
    public void inject(LanguageFragment fragment) {
      injectLanguageFragment(fragment);
    }

    private LanguageFragment injectLanguageFragment(LanguageFragment languageFragment) {
      // Only two shared values are written, and no presenter is created.
      LanguageFragment_MembersInjector.injectLanguageManagerUseCase(
          languageFragment, languageManagerUseCaseProvider.get());
      LanguageFragment_MembersInjector.injectAnalytics(
          languageFragment, firebaseAnalyticsProvider.get());
      return languageFragment;
    }

    private LanguageSubcomponentImpl(LanguageSubcomponentBuilder builder) {}
  }

  private final class DayViewSubcomponentBuilder extends DayViewSubcomponent.Builder {
    private DayViewFragment dayViewFragment;

    @Override
    public DayViewSubcomponent build() {
      if (dayViewFragment == null) {
        throw new IllegalStateException(DayViewFragment.class.getCanonicalName() + " must be set");
      }
      return new DayViewSubcomponentImpl(this);
    }

    @Override
    public void setFragment(DayViewFragment fragment) {
      this.dayViewFragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * The only fragment that also gets FetchCalendarEventsUseCase and FetchCalendarEventsDetails.
   * Both read the shared preference helper.
   */
  private final class DayViewSubcomponentImpl implements DayViewSubcomponent {
    private ReplyUsingActionUseCase replyUsingActionUseCase() {
      return ReplyUsingActionUseCase_Factory.newReplyUsingActionUseCase(
          getContext(),
          replyDaoProvider.get(),
          DaggerAppComponent.this.getSaveUserUseCase());
    }

    private FetchConversationDetailsUseCase fetchConversationDetailsUseCase() {
      return FetchConversationDetailsUseCase_Factory
          .newFetchConversationDetailsUseCase(
              getContext(),
              eventsDaoProvider.get(),
              usersDaoProvider.get());
    }

    private FetchGroupEventUseCase fetchGroupEventUseCase() {
      return FetchGroupEventUseCase_Factory.newFetchGroupEventUseCase(eventsDaoProvider.get());
    }

    private FetchCalendarEventsDetails fetchCalendarEventsDetails() {
      // Reads the Context and the shared preference helper.
      return FetchCalendarEventsDetails_Factory.newFetchCalendarEventsDetails(
          getContext(),
          sharedPreferenceHelperProvider.get());
    }

    private DayViewPresenter dayViewPresenter() {
      // Six arguments. FetchCalendarEventsUseCase comes from the public outer getter and is built
      // with new, while every other argument comes from this class's factory methods.
      return new DayViewPresenter(
          fetchGroupEventUseCase(),
          fetchConversationDetailsUseCase(),
          replyUsingActionUseCase(),
          DaggerAppComponent.this.getFetchCalendarEventsUseCase(),
          fetchCalendarEventsDetails(),
          new SchedulerProvider());
    }

    @Override
    public void inject(DayViewFragment fragment) {
      injectDayViewFragment(fragment);
    }

    private DayViewFragment injectDayViewFragment(DayViewFragment dayViewFragment) {
      // The navigator is written twice. The contact cache, analytics and preference helper come
      // from shared providers.
      BaseFragment_MembersInjector.injectNavigator(dayViewFragment, eventBusProvider.get());
      DayViewFragment_MembersInjector.injectPresenter(dayViewFragment, dayViewPresenter());
      DayViewFragment_MembersInjector.injectContactCache(dayViewFragment, contactCacheProvider.get());
      DayViewFragment_MembersInjector.injectNavigator(dayViewFragment, eventBusProvider.get());
      DayViewFragment_MembersInjector.injectAnalytics(dayViewFragment, firebaseAnalyticsProvider.get());
      DayViewFragment_MembersInjector.injectSharedPreferenceHelper(dayViewFragment, sharedPreferenceHelperProvider.get());
      return dayViewFragment;
    }

    private DayViewSubcomponentImpl(DayViewSubcomponentBuilder builder) {}
  }

  private final class MonthViewSubcomponentBuilder extends MonthViewSubcomponent.Builder {
    private MonthViewFragment monthViewFragment;

    @Override
    public MonthViewSubcomponent build() {
      if (monthViewFragment == null) {
        throw new IllegalStateException(
            MonthViewFragment.class.getCanonicalName() + " must be set");
      }
      return new MonthViewSubcomponentImpl(this);
    }

    @Override
    public void setFragment(MonthViewFragment fragment) {
      this.monthViewFragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * GetDatesUseCase is created with new, not through a factory. A constructor change must be made
   * here and in WeekViewSubcomponentImpl.
   */
  private final class MonthViewSubcomponentImpl implements MonthViewSubcomponent {
    private FetchGroupEventUseCase fetchGroupEventUseCase() {
      return FetchGroupEventUseCase_Factory.newFetchGroupEventUseCase(eventsDaoProvider.get());
    }

    private GetDatesUseCase getDatesUseCase() {
      return new GetDatesUseCase(sharedPreferenceHelperProvider.get());
    }

    private MonthViewPresenterImpl monthViewPresenterImpl() {
      // Takes a group event use case, a date use case and a scheduler provider, all new on every
      // inject.
      return new MonthViewPresenterImpl(
          fetchGroupEventUseCase(), getDatesUseCase(), new SchedulerProvider());
    }

    @Override
    public void inject(MonthViewFragment fragment) {
      injectMonthViewFragment(fragment);
    }

    private MonthViewFragment injectMonthViewFragment(MonthViewFragment monthViewFragment) {
      // Writes only the navigator, the presenter and analytics. There is no second navigator write
      // here, unlike DayView and WeekView.
      BaseFragment_MembersInjector.injectNavigator(monthViewFragment, eventBusProvider.get());
      MonthViewFragment_MembersInjector.injectPresenter(monthViewFragment, monthViewPresenterImpl());
      MonthViewFragment_MembersInjector.injectAnalytics(
          monthViewFragment, firebaseAnalyticsProvider.get());
      return monthViewFragment;
    }

    private MonthViewSubcomponentImpl(MonthViewSubcomponentBuilder builder) {}
  }

  private final class WeekViewSubcomponentBuilder extends WeekViewSubcomponent.Builder {
    private WeekViewFragment weekViewFragment;

    @Override
    public WeekViewSubcomponent build() {
      if (weekViewFragment == null) {
        throw new IllegalStateException(WeekViewFragment.class.getCanonicalName() + " must be set");
      }
      return new WeekViewSubcomponentImpl(this);
    }

    @Override
    public void setFragment(WeekViewFragment fragment) {
      this.weekViewFragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Combines the MonthView date and event wiring with the conversation and reply use cases shared
   * with DayView and Search.
   */
  private final class WeekViewSubcomponentImpl implements WeekViewSubcomponent {
    private FetchGroupEventUseCase fetchGroupEventUseCase() {
      return FetchGroupEventUseCase_Factory.newFetchGroupEventUseCase(eventsDaoProvider.get());
    }

    private GetDatesUseCase getDatesUseCase() {
      return new GetDatesUseCase(sharedPreferenceHelperProvider.get());
    }

    private FetchConversationDetailsUseCase fetchConversationDetailsUseCase() {
      return FetchConversationDetailsUseCase_Factory.newFetchConversationDetailsUseCase(
          getContext(),
          eventsDaoProvider.get(),
          usersDaoProvider.get());
    }

    private ReplyUsingActionUseCase replyUsingActionUseCase() {
      return ReplyUsingActionUseCase_Factory.newReplyUsingActionUseCase(
          getContext(),
          replyDaoProvider.get(),
          DaggerAppComponent.this.getSaveUserUseCase());
    }

    private WeekViewPresenter weekViewPresenter() {
      // Five arguments: the event and date use cases as in MonthView, the conversation details and
      // reply use cases as in DayView, then a new scheduler provider.
      return new WeekViewPresenter(
          fetchGroupEventUseCase(),
          getDatesUseCase(),
          fetchConversationDetailsUseCase(),
          replyUsingActionUseCase(),
          new SchedulerProvider());
    }

    @Override
    public void inject(WeekViewFragment fragment) {
      injectWeekViewFragment(fragment);
    }

    private WeekViewFragment injectWeekViewFragment(WeekViewFragment weekViewFragment) {
      // The navigator is written twice, around the presenter, preference helper and contact cache.
      BaseFragment_MembersInjector.injectNavigator(weekViewFragment, eventBusProvider.get());
      WeekViewFragment_MembersInjector.injectPresenter(weekViewFragment, weekViewPresenter());
      WeekViewFragment_MembersInjector.injectSharedPreferenceHelper(
          weekViewFragment, sharedPreferenceHelperProvider.get());
      WeekViewFragment_MembersInjector.injectContactCache(
          weekViewFragment, contactCacheProvider.get());
      WeekViewFragment_MembersInjector.injectNavigator(weekViewFragment, eventBusProvider.get());
      WeekViewFragment_MembersInjector.injectAnalytics(
          weekViewFragment, firebaseAnalyticsProvider.get());
      return weekViewFragment;
    }

    private WeekViewSubcomponentImpl(WeekViewSubcomponentBuilder builder) {}
  }

  /**
   * Obtained only through DaggerAppComponent.builder(). It holds the App and three modules until
   * build().
   */
  public static final class AppComponentBuilder implements AppComponent.Builder {
    /**
     * No setter writes this field, so build() always fills it with a new AppModule.
     */
    private AppModule appModule;

    /**
     * Feeds the database factory and every DAO factory in initialize().
     */
    private AppDatabaseModule commonModule;

    /**
     * Feeds Gson, both API service providers and remote config in initialize().
     */
    private DataModule dataModule;

    /**
     * The one value callers must supply, through setApp.
     */
    private App app;

    private AppComponentBuilder() {}

    /**
     * Passes the app through Preconditions.checkNotNull before storing it. Returns this so calls
     * can be chained.
     */
    @Override
    public AppComponentBuilder setApp(App app) {
      this.app = Preconditions.checkNotNull(app);
      return this;
    }

    /**
     * This builder has no setters for the three modules, so build() always creates new AppModule,
     * AppDatabaseModule and DataModule instances. The null checks only matter if such setters are
     * added. The app is the one required input.
     */
    @Override
    public AppComponent build() {
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (commonModule == null) {
        this.commonModule = new AppDatabaseModule();
      }
        if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      // Checked after the modules are created. A missing app fails here with IllegalStateException
      // and no component is returned.
      if (app == null) {
        throw new IllegalStateException(App.class.getCanonicalName() + " must be set");
      }
      // The constructor copies what it needs from this builder during initialize() and keeps no
      // reference to it.
      return new DaggerAppComponent(this);
    }
  }
}
