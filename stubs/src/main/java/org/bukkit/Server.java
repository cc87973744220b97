// Stand-in for the Minecraft server: loads a plug-in and passes it commands typed as "/command args"
// by the console or "name /command args" by a player, printing each message sent. "name leaves"
// disconnects a player.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new HashMap<>();
	private final PrintStream out;
	private JavaPlugin plugin;
	private Map<String, Object> commands;

	public Server(PrintStream out) {
		this.out = out;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(System.out);
		URL jar = new File(args[0]).toURI().toURL();
		server.load(new URLClassLoader(new URL[] {jar}, Server.class.getClassLoader()), new File("plugins"));
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			server.dispatch(in.nextLine());
		}
		server.plugin.onDisable();
	}

	@SuppressWarnings("unchecked")
	public void load(ClassLoader loader, File plugins) throws Exception {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		commands = (Map<String, Object>) description.get("commands");
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.init(this, new File(plugins, (String) description.get("name")));
		plugin.onEnable();
	}

	public void dispatch(String line) {
		int slash = line.indexOf('/');
		if (slash < 0) {
			players.remove(line.replaceFirst(" leaves$", ""));
			return;
		}
		String name = line.substring(0, slash).trim();
		CommandSender sender = name.isEmpty() ? out::println : players.computeIfAbsent(name, key -> new Player() {
			public void sendMessage(String message) {
				out.println(key + ": " + message);
			}

			public UUID getUniqueId() {
				return UUID.nameUUIDFromBytes(key.getBytes());
			}
		});
		String[] words = line.substring(slash + 1).trim().split("\\s+");
		// Only the exact names under commands in plugin.yml match here, while Bukkit also accepts
		// their aliases.
		if (commands.containsKey(words[0])) {
			// The boolean that onCommand returns is ignored here, whereas Bukkit sends the
			// command's usage text from plugin.yml when it is false.
			plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
		} else {
			sender.sendMessage("Unknown command");
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}
}
