/*
 * Holds edit mode as one static flag for the whole process; it starts false.
 */
package app.ui.settings;

/** Whether the app runs in edit mode (the template page then shows tabs and a list). */
public final class ModeSettings {
    private static boolean editMode;

    private ModeSettings() {
    }

    public static boolean isEditMode() {
        return editMode;
    }
}
