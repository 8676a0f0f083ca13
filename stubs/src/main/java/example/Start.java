// Stand-in for the Minecraft server: the start example. It boots the stand-in server with the
// plug-in on the classpath and one player online, runs each line typed on standard input as that
// player's command, ticks the server, prints what the player is told, and stops the server at the
// end of the input.
package example;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.bukkit.Server;
import org.bukkit.entity.Player;

public final class Start {
  private Start() {
  }

  public static void main(final String[] args) throws Exception {
    final Server server = new Server(new File(args.length > 0 ? args[0] : "plugins"));
    final Player player = server.addPlayer("Player");
    final BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line = in.readLine(); line != null; line = in.readLine()) {
      if (!line.trim().isEmpty()) {
        server.dispatchCommand(player, line.trim().replaceFirst("^/", ""));
      }
      for (int i = 0; i < 40; i++) {
        server.tick();
      }
      player.getMessages().forEach(System.out::println);
      player.getMessages().clear();
    }
    server.stop();
  }
}
