/*
 * Holds one app-wide set of sign-in providers: Facebook, Twitter and Google Game fields, plus a
 * map from plugin type to plugin. The static getters and setters take the manager as an argument,
 * so helpers outside the class such as ProviderInitRunnable can fill the private fields.
 * initialize hands that work to the UI thread, so every provider getter may return null until the
 * runnable has run. getAllSNSList and getProvider read these same fields and the same map.
 */
package kr.co.callalin.npaccount.auth;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.callalin.android.sns.NPAuthPlugin;
import kr.co.callalin.android.sns.facebook.NPFacebook;
import kr.co.callalin.android.sns.google.NPGoogleGame;
import kr.co.callalin.android.sns.twitter.NPTwitter;

import unnamed.ProviderInitRunnable;
import unnamed.ProviderManagerHolder;

public class NXPProviderManager
{
  private NPFacebook facebookProvider;
  private NPTwitter twitterProvider;
  private NPGoogleGame googleGameProvider;
  /**
   * Raw map keyed by plugin type; nothing in this class adds entries, so it is filled only through
   * the reference that getProviders returns.
   */
  private Map<Integer, NPAuthPlugin> providers = new HashMap();
  
  public static NPFacebook getFacebook(NXPProviderManager manager) {
    return manager.facebookProvider;
  }
  
  /**
   * Each static setter returns the value it stored, so the caller can assign and use it in one
   * expression.
   */
  public static NPFacebook setFacebook(NXPProviderManager manager, NPFacebook facebook) {
    manager.facebookProvider = facebook;
    return facebook;
  }
  
  public static NPGoogleGame setGoogleGame(NXPProviderManager manager, NPGoogleGame googleGame) {
    manager.googleGameProvider = googleGame;
    return googleGame;
  }
  
  public static NPTwitter setTwitter(NXPProviderManager manager, NPTwitter twitter) {
    manager.twitterProvider = twitter;
    return twitter;
  }
  
  public static Map getProviders(NXPProviderManager manager) {
    return manager.providers;
  }
  
  public static NPTwitter getTwitter(NXPProviderManager manager) {
    return manager.twitterProvider;
  }
  
  public static NPGoogleGame getGoogleGame(NXPProviderManager manager) {
    return manager.googleGameProvider;
  }
  
  public static NXPProviderManager getInstance() {
    return ProviderManagerHolder.getInstance();
  }
  
  public void initialize(@NonNull Activity activity) {
    // runOnUiThread runs the task at once on the UI thread but only queues it from any other
    // thread, so providers may not be set yet when initialize returns.
    activity.runOnUiThread(new ProviderInitRunnable(this, activity));
  }
  
  @Nullable
  public NPFacebook getFacebookProvider() {
    return this.facebookProvider;
  }
  
  @Nullable
  public NPTwitter getTwitterProvider() {
    return this.twitterProvider;
  }
  
  @NonNull
  public List<NPAuthPlugin> getAllSNSList() {
    // Builds a new list on each call; it is empty when neither provider is set, and it never
    // includes the Google Game provider.
    List<NPAuthPlugin> list = new ArrayList();
    
    if (this.facebookProvider != null) {
      list.add(this.facebookProvider);
    }
    if (this.twitterProvider != null) {
      list.add(this.twitterProvider);
    }
    return list;
  }
  
  @Nullable
  public NPGoogleGame getGoogleGameProvider() {
    return this.googleGameProvider;
  }
  
  @Nullable
  public NPAuthPlugin getProvider(int pluginType) {
    // Returns null for any plugin type that has no map entry.
    return (NPAuthPlugin)this.providers.get(Integer.valueOf(pluginType));
  }
}
