package app.core;

import android.os.Looper;
import android.os.Message;

public final class CloudMessageHandler extends LooperHandler {
  public final com.google.android.gms.cloudmessaging.b service;

  public CloudMessageHandler(com.google.android.gms.cloudmessaging.b server, Looper looper) {
    super(looper);
    this.service = server;
  }

  @Override
  public final void handleMessage(Message msg) {
	// Every message, whatever its what code, is passed to b.h together with the service.
	com.google.android.gms.cloudmessaging.b.h(service, msg);
  }
}
