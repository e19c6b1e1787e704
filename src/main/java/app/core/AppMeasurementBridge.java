package app.core;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * Every method forwards its arguments and result unchanged to measurementService, with no caching,
 * validation or added state.
 */
public final class AppMeasurementBridge implements MeasurementProxy {
  public final MeasurementSdk measurementService;

  /**
   * The bridge keeps this instance for its whole life; all calls reach the same service object.
   */
  public AppMeasurementBridge(MeasurementSdk measurementSdk) {
    this.measurementService = measurementSdk;
  }

  @Override
  public final void logEvent(String str, String str2, Bundle bundle) {
    this.measurementService.logEvent(str, str2, bundle);
  }

  @Override
  public final void clearConditionalUserProperty(String str) {
    this.measurementService.clearConditionalUserProperty(str);
  }

  @Override
  public final void setConditionalUserProperty(String str, String str2, Bundle bundle) {
    this.measurementService.setConditionalUserProperty(str, str2, bundle);
  }

  @Override
  public final String getAppId() {
    return this.measurementService.getAppId();
  }

  @Override
  public final String getCurrentScreenClass() {
    return this.measurementService.getCurrentScreenClass();
  }

  @Override
  public final String getCurrentScreenName() {
    return this.measurementService.getCurrentScreenName();
  }

  @Override
  public final long getCurrentTimeMillis() {
    return this.measurementService.getCurrentTimeMillis();
  }

  @Override
  public final String getGmpAppId() {
    return this.measurementService.getGmpAppId();
  }

  @Override
  public final List<Bundle> getConditionalUserProperties(String str, String str2) {
    return this.measurementService.getConditionalUserProperties(str, str2);
  }

  @Override
  public final void setDefaultEventParameters(Bundle bundle) {
    this.measurementService.setDefaultEventParameters(bundle);
  }

  @Override
  public final int getMaxUserProperties(String str) {
    return this.measurementService.getMaxUserProperties(str);
  }

  @Override
  public final Map<String, Object> getUserProperties(String str, String str2, boolean z) {
    return this.measurementService.getUserProperties(str, str2, z);
  }

  @Override
  public final void resetAnalyticsData(String str) {
    this.measurementService.resetAnalyticsData(str);
  }
}
