/*
 * Application object that starts YGService when the process creates it and stops it in
 * onTerminate. It logs its lifecycle callbacks and exposes itself through a static getInstance.
 */
package com.garlevan.meiyue.application;

import android.app.Application;
import android.content.Intent;

import com.garlevan.meiyue.service.YGService;
import com.garlevan.meiyue.utils.Logger;

/**
 * Android客户端应用程序类。
 */
public class YgmyApplication extends Application {
  // TAG for the application class.
  private static String TAG = "com.garlevan.ygmy.application.YgmyApplication";
  // Logger for the application class.
  private static Logger logger;
  private static YgmyApplication instance;

  /**
   * Returns null until onCreate has run, since instance is assigned last there.
   */
  public static YgmyApplication getInstance() {
    return instance;
  }

  @Override
  public void onTerminate() {
    logger.info( TAG , "YgmyApplication onTerminate enter!" );

    // Stop the YgmyService.
    stopService( new Intent( this , YGService.class ) );

    super.onTerminate();

    logger.info( TAG , "YgmyApplication onTerminate exit!" );
  }

  @Override
  public void onLowMemory() {
    logger.info( TAG , "YgmyApplication onLowMemory enter!" );

    super.onLowMemory();

    logger.info( TAG , "YgmyApplication onLowMemory exit!" );
  }

  @Override
  public void onCreate() {
    super.onCreate();

    // The static logger is assigned here, so onTerminate and onLowMemory depend on onCreate having
    // run first.
    logger =Logger.getInstance();

    logger.info( TAG , "YgmyApplication create!" );

    // Start YgmyService.
    startService( new Intent( this , YGService.class ) );
    logger.info( TAG , "Start YgmyService!" );
    instance = this;
  }

}
