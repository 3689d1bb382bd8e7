/*
 * Holds the global switches that the application sets when it starts.
 */
package app.config;

/**
 * Switches set once by the application on start.
 */
public class AppFlags {
    public static boolean debugMode;
}
