package me.brinobex.music;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import server.RemoteHostStandIn;

/** main(): runs {@link LaunchScenario} under Robolectric. Usage: mvn -Pstart test [-Dlaunch.activity=FQCN] */
public final class AppLauncher {
    public static void main(String[] args) throws Exception {
        if (args.length > 0 && !args[0].isBlank()) System.setProperty("launch.activity", args[0]);
        // the app's remote hosts answer from this machine, never from the addresses the code names
        RemoteHostStandIn hosts = RemoteHostStandIn.startForApp();
        Result r = new JUnitCore().run(LaunchScenario.class);
        hosts.close();
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTestHeader());
            System.err.println(f.getTrace());
        }
        System.out.println(r.wasSuccessful() ? "app started" : "app failed to start");
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
