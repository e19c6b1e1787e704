package app.core;

/**
 * The module of Gson and the backend services; GsonModule, ApiServiceModule,
 * AuthorizedApiServiceModule and RemoteConfigModule build them.
 */
public class DataModule {
}
