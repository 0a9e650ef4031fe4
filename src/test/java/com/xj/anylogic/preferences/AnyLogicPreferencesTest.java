/*
 * Exercises the plugin's lifecycle, its key-value preferences, its per-page file stores and one
 * preference page against a running host. Store tests save through one lookup and load through a
 * second, so the value must travel through a file. The page test opens the real dialog, ticks a
 * checkbox and presses OK by firing its selection event.
 */
package com.xj.anylogic.preferences;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.*;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.*;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.junit.jupiter.api.Test;

class AnyLogicPreferencesTest {
	/**
	 * JUnit creates a fresh test instance per method, so each test re-reads the default instance,
	 * including after the restart test.
	 */
	AnyLogicPreferencesPlugin plugin = AnyLogicPreferencesPlugin.getDefault();

	@Test
	void hostStartsAndStopsPlugin() throws Exception {
		assertSame(plugin.getPluginPreferences(), AnyLogicPreferences.getPluginPreferences());
		plugin.getBundle().stop();
		assertNull(AnyLogicPreferencesPlugin.getDefault());
		// Once stopped, the static accessor throws instead of handing back null preferences.
		assertThrows(IllegalStateException.class, AnyLogicPreferences::getPluginPreferences);
		plugin.getBundle().start();
		// Restarting the bundle creates a new activator rather than reviving the old one.
		assertNotSame(plugin, AnyLogicPreferencesPlugin.getDefault());
		assertNotNull(AnyLogicPreferencesPlugin.getDefault());
	}

	@Test
	void putThenGetPreferenceValue() {
		plugin.putPreferenceValue("a", "1");
		plugin.putPreferenceValue("b", "2");
		assertEquals("1", plugin.getPreferenceValue("a"));
		assertEquals("2", plugin.getPreferenceValue("b"));
	}

	@Test
	void pageStoreIsFileInStateLocation() throws Exception {
		assertSavedAndLoaded(AnyLogicPreferences.getPreferenceStore("somePage"), AnyLogicPreferences.getPreferenceStore("somePage"));
		assertTrue(new File(plugin.getStateLocation().toFile(), "somePage.preferences").isFile());
	}

	@Test
	void oldStoreIsUnderWorkspaceWithout7() throws Exception {
		// For example, ".../workspace7/..." becomes ".../workspace/...", and mkdirs lets save()
		// write there.
		File old = new File(plugin.getStateLocation().toOSString().replace("workspace7", "workspace"));
		old.mkdirs();
		assertSavedAndLoaded(AnyLogicPreferences.getOldPreferenceStore("old"), AnyLogicPreferences.getOldPreferenceStore("old"));
		assertTrue(new File(old, "old.preferences").isFile());
		// No "old.preferences" exists in the current state location, so loading it fails.
		assertThrows(Exception.class, AnyLogicPreferences.getPreferenceStore("old")::load);
	}

	private static void assertSavedAndLoaded(PreferenceStore store, PreferenceStore fresh) throws Exception {
		store.setValue("k", "v");
		store.save();
		fresh.load();
		assertEquals("v", fresh.getString("k"));
	}

	@Test
	void renamePageStoresPreviewChanges() {
		PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(null, "com.xj.anylogic.preferences.rename", null, null);
		// Without this, open() would block until the dialog closed.
		dialog.setBlockOnOpen(false);
		dialog.open();
		find(dialog.getShell(), "Preview changes on rename").setSelection(true);
		find(dialog.getShell(), IDialogConstants.OK_ID).notifyListeners(SWT.Selection, new Event());
		assertTrue(plugin.getPreferenceStore().getBoolean("RefactorRenamePreviewChanges"));
	}

	/**
	 * Depth-first search matching a button's label or its data, where dialog buttons keep their
	 * ID; returns null when nothing matches.
	 */
	private static Button find(Control control, Object key) {
		if (control instanceof Button b && (key.equals(b.getText()) || key.equals(b.getData()))) {
			return b;
		}
		// Non-composites yield an empty array, ending recursion.
		for (Control child : control instanceof Composite c ? c.getChildren() : new Control[0]) {
			Button found = find(child, key);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
