/*
 * Plugin activator that keeps a static reference to its instance, which the other classes reach
 * through getDefault(). It also offers string get and put helpers over its preference store.
 */
package com.xj.anylogic.preferences;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class AnyLogicPreferencesPlugin extends AbstractUIPlugin 
{
	public static AnyLogicPreferencesPlugin getDefault() {
		return instance;
	}
	
	private static AnyLogicPreferencesPlugin instance;
	public static final String PLUGIN_ID = "com.xj.anylogic.preferences";
	
	public AnyLogicPreferencesPlugin() {
		instance = this;
	}
	
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}
	
	
	@Override
	public void stop(BundleContext context) throws Exception {
		// Cleared before super.stop, so getDefault() returns null from this point on.
		instance = null;
		super.stop(context);
	}
	
	public String getPreferenceValue(String name) {
		return getPreferenceStore().getString(name);
	}
	
	public void putPreferenceValue(String key, String value) {
		// putValue stores the value without notifying property change listeners.
		getPreferenceStore().putValue(key, value);
	}
}
