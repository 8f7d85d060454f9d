// Stand-in for a Bukkit server, which is not rebuilt here: it loads Vault's stand-in and the plug-in that
// plugin.yml names, then turns each console line into the event or command a server would give the plug-in.
package standin;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Console lines: join NAME, quit NAME, op NAME, perm NAME NODE, set X Y Z, place NAME X Y Z,
 * break NAME X Y Z, open NAME X Y Z, chat NAME TEXT, move NAME X Y Z, kill KILLER VICTIM, mob NAME,
 * NAME /LABEL ARGS, /LABEL ARGS, tick N, stop.
 */
public class StandInServer {
	private static final Server server = new Server();
	private static final World world = server.getWorlds().get(0);
	private static final CommandSender console = System.out::println;

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
		Bukkit.setServer(server);
		load(new ByteArrayInputStream("name: Vault\nmain: net.milkbowl.vault.Vault\nversion: stand-in".getBytes()));
		load(StandInServer.class.getClassLoader().getResourceAsStream("plugin.yml"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");)
			try {
				if (!line.isBlank())
					handle(line.trim());
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		server.getPluginManager().disablePlugins();
	}

	// Creates the plug-in, hands it the server, its description, data folder and commands, then enables it
	private static void load(InputStream pluginYml) throws ReflectiveOperationException {
		PluginDescriptionFile description = new PluginDescriptionFile(pluginYml);
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(server, description, new File("plugins/" + description.getName()));
		description.getCommands().forEach((name, values) -> {
			PluginCommand command = new PluginCommand(name);
			command.setUsage(String.valueOf(values.get("usage")));
			server.commands.put(name, command);
		});
		server.getPluginManager().enablePlugin(plugin);
	}

	private static void handle(String line) {
		String[] w = line.split(" +");
		PluginManager events = server.getPluginManager();
		if (w[0].startsWith("/")) {
			server.dispatchCommand(console, line.substring(1));
			return;
		}
		if (w.length > 1 && w[1].startsWith("/")) {
			server.dispatchCommand(player(w[0]), line.substring(line.indexOf('/') + 1));
			return;
		}
		switch (w[0]) {
		case "join":
			Player joined = server.players.computeIfAbsent(w[1], name -> new Player(name, new Location(world, 0, 64, 0)));
			joined.setOnline(true);
			events.callEvent(new PlayerJoinEvent(joined));
			break;
		case "quit":
			Player leaving = player(w[1]);
			events.callEvent(new PlayerQuitEvent(leaving));
			leaving.setOnline(false);
			break;
		case "op":
			player(w[1]).setOp(true);
			break;
		case "perm":
			player(w[1]).addPermission(w[2]);
			break;
		case "set":
			block(w, 1).setType(Material.CHEST);
			break;
		case "place":
			Block placed = block(w, 2);
			placed.setType(Material.CHEST);
			BlockPlaceEvent place = new BlockPlaceEvent(placed, player(w[1]));
			events.callEvent(place);
			if (place.isCancelled())
				placed.setType(Material.AIR);
			break;
		case "break":
			Block broken = block(w, 2);
			events.callEvent(new BlockBreakEvent(broken, player(w[1])));
			broken.setType(Material.AIR);
			break;
		case "open":
			events.callEvent(new PlayerInteractEvent(player(w[1]), Action.RIGHT_CLICK_BLOCK, block(w, 2)));
			break;
		case "chat":
			// The chat event is fired here on the console thread, unlike Bukkit, which usually
			// fires AsyncPlayerChatEvent off the main server thread.
			AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player(w[1]), line.split(" +", 3)[2]);
			events.callEvent(chat);
			System.out.println(String.format(chat.getFormat(), w[1], chat.getMessage()));
			break;
		case "move":
			Player mover = player(w[1]);
			Location to = block(w, 2).getLocation();
			events.callEvent(new PlayerMoveEvent(mover, mover.getLocation(), to));
			// The player is always moved to the target, unlike Bukkit, where handlers can cancel a
			// PlayerMoveEvent or change its destination.
			mover.teleport(to);
			break;
		case "kill":
			Player victim = player(w[2]);
			victim.setKiller(player(w[1]));
			events.callEvent(new PlayerDeathEvent(victim));
			break;
		case "mob":
			Monster monster = new Monster();
			monster.setKiller(player(w[1]));
			events.callEvent(new EntityDeathEvent(monster));
			break;
		case "tick":
			server.getScheduler().tick(Integer.parseInt(w[1]));
			break;
		default:
			System.out.println("Unknown console line: " + line);
		}
	}

	private static Player player(String name) {
		Player player = server.getPlayerExact(name);
		if (player == null)
			throw new IllegalArgumentException("No player online named " + name);
		return player;
	}

	private static Block block(String[] w, int from) {
		int[] xyz = Arrays.stream(w, from, from + 3).mapToInt(Integer::parseInt).toArray();
		return world.getBlockAt(xyz[0], xyz[1], xyz[2]);
	}
}
