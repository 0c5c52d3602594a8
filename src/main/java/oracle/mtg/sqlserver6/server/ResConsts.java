/*
 * Defines the message IDs for this plugin's resource file as string constants, on top of those
 * inherited from the base plugin ResConsts interface. Each constant gets its value from its own
 * private static method. Because of this, the value is not a compile-time constant. It is computed
 * when the interface is initialized, is not inlined into classes that read it, and cannot be used
 * as a switch case label.
 */
package oracle.mtg.sqlserver6.server;

/**
 * This interface tracks the resource IDs for messages in the plugin's resource file. 
 */

public interface ResConsts extends oracle.mtg.plugin.server.ResConsts {

    /**
     * The IDs here run consecutively from 3501 to 3512. A field declared with the same name as an
     * inherited one hides the base field for code that reads it through this interface.
     */
    public static final String PLUGIN_LABEL = initPluginLabel();
    private static String initPluginLabel() {
        return "3501";
    }

    public static final String PLUGIN_VERSION = initPluginVersion();
    private static String initPluginVersion() {
        return "3502";
    }

    public static final String PLUGIN_DESCRIPTION = initPluginDescription();
    private static String initPluginDescription() {
        return "3503";
    }

    public static final String NOT_65_DATABASE = initNot65Database();
    private static String initNot65Database() {
        return "3504";
    }

    public static final String MASTER_DATABASE = initMasterDatabase();
    private static String initMasterDatabase() {
        return "3505";
    }

    public static final String GENERATING_DSML_FORMATTED_FILES = initGeneratingDsmlFormattedFiles();
    private static String initGeneratingDsmlFormattedFiles() {
        return "3506";
    }

    public static final String GENERATING_DSML_FORMATTED_FILE_FOR = initGeneratingDsmlFormattedFileFor();
    private static String initGeneratingDsmlFormattedFileFor() {
        return "3507";
    }

    public static final String FILE_SIZE = initFileSize();
    private static String initFileSize() {
        return "3508";
    }

    public static final String GENERATED_DSML_FORMATTED_FILE = initGeneratedDsmlFormattedFile();
    private static String initGeneratedDsmlFormattedFile() {
        return "3509";
    }

    public static final String ROWS_INSERTED_INTO = initRowsInsertedInto();
    private static String initRowsInsertedInto() {
        return "3510";
    }

    public static final String FAILED_TO_INSERT_ROW = initFailedToInsertRow();
    private static String initFailedToInsertRow() {
        return "3511";
    }
    
    /**
     * LOADING holds the highest ID in this block, 3512, so the next consecutive ID would be 3513.
     */
    public static final String LOADING = initLoading();
    private static String initLoading() {
        return "3512";
    }
}
