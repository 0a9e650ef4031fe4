/*
 * Builds the file path of a per-page preference store inside the state folder of the preferences
 * plugin and returns stores opened on that path. It also exposes the plugin's own preferences.
 * Every method reads the plugin instance through AnyLogicPreferencesPlugin.getDefault(), so the
 * plugin must be started first.
 */
package com.xj.anylogic.preferences;

import java.io.File;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Preferences;
import org.eclipse.jface.preference.PreferenceStore;

/**
 * 
 * Wrapper class to acess the AnyLogic XJ preference stores
 * 
 */
public class AnyLogicPreferences 
{	
	public static PreferenceStore getPreferenceStore(String pageId) {
		// The path is the plugin state location plus "<pageId>.preferences". The store is not
		// loaded yet, so callers must call load() before reading values.
		String path = Platform.getStateLocation(AnyLogicPreferencesPlugin.getDefault().getBundle()).append(File.separator + pageId + ".preferences").toOSString();
		return new PreferenceStore(path);
	}
	
	public static PreferenceStore getOldPreferenceStore(String pageId) {
		String oldPath = Platform.getStateLocation(AnyLogicPreferencesPlugin.getDefault().getBundle()).append(File.separator + pageId + ".preferences").toOSString();
		// Every "orkspace7" in the path becomes "orkspace", which points at the same file name in
		// the other folder; a path without that text stays unchanged.
		oldPath = oldPath.replace("orkspace7", "orkspace");
		return new PreferenceStore(oldPath);
	}
	
	public static Preferences getPluginPreferences() {		
		AnyLogicPreferencesPlugin plugin = AnyLogicPreferencesPlugin.getDefault();
		// getDefault() returns null before the plugin is constructed or after stop().
		if (plugin == null) {
			throw new IllegalStateException("Unable to get instance of preferences plugin");
		}
		
		return plugin.getPluginPreferences();
	}
}
