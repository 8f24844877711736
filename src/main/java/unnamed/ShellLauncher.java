/*
 * Declares the router shell's check and launch by channel id, and a launch by target.
 */
package unnamed;

/** Opens pages by URL in the router shell (CommonPageService). */
public interface ShellLauncher {
    boolean checkLaunchARouterShellActivity(String channelId);

    void launchARouterShellActivity(String channelId);

    boolean doLaunch(String target);
}
