/*
 * Workbench preference page with a single checkbox, bound to the key
 * "RefactorRenamePreviewChanges" in the preference store of the plugin. The page reads and writes
 * that shared store and does not use a separate page file.
 */
package com.xj.anylogic.preferences;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class RenamePreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {	
	public RenamePreferencePage() {
		super(FieldEditorPreferencePage.GRID);
		// The plugin must already be active, because getDefault() is called directly with no null
		// check.
		setPreferenceStore(AnyLogicPreferencesPlugin.getDefault().getPreferenceStore());
		setDescription("Rename settings:");
	}
	
	@Override
	protected void createFieldEditors() {
		// Add field: Preview changes on rename
		BooleanFieldEditor fld = new BooleanFieldEditor("RefactorRenamePreviewChanges", "Preview changes on rename", getFieldEditorParent());
		fld.setPage(this);
		fld.setPreferenceStore(getPreferenceStore());
		// Copies the value currently stored under the key into the checkbox.
		fld.load();
		addField(fld);
	}
		
	@Override
	public void init(IWorkbench pWorkbench) {
	}	
}
