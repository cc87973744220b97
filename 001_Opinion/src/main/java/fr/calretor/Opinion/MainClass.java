/*
 * Lets players cast one like or dislike vote for the server and shows the running totals. The
 * totals live in the plugin config under Votes.Like and Votes.Dislike and are saved after every
 * change, while who voted which way is kept only in two static in-memory lists. onEnable seeds
 * both counters at zero when no Votes section exists. onCommand then picks by command name whether
 * to show the totals, add a vote or switch one.
 */
package fr.calretor.Opinion;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class MainClass extends JavaPlugin implements Listener{

	/**
	 * Players counted in Votes.Like; the like and dislike commands keep each player in at most one
	 * of the two lists.
	 */
	private static List<Player> playersWhoVoteLike = new ArrayList<Player>();
	private static List<Player> playersWhoVoteDislike = new ArrayList<Player>();



	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(this, this);
		final FileConfiguration config = this.getConfig();
		config.options().copyDefaults(true);
		// Seeding only when Votes is absent keeps totals saved by earlier runs.
		if(!this.getConfig().contains("Votes")){
			this.getConfig().set("Votes.Like", 0);
			this.getConfig().set("Votes.Dislike", 0);
		}
		this.saveConfig();

	}

	@Override
	public void onDisable() {

	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// A player who reconnects is a new object: it replaces the old one with the same UUID.
		if(sender instanceof Player){
			Player player = (Player) sender;
			playersWhoVoteLike.replaceAll(p -> p.getUniqueId().equals(player.getUniqueId()) ? player : p);
			playersWhoVoteDislike.replaceAll(p -> p.getUniqueId().equals(player.getUniqueId()) ? player : p);
		}
		// Any sender, including the console, may view totals, whereas like and dislike below need
		// a Player.
		if(cmd.getName().equalsIgnoreCase("vote")){
			sender.sendMessage(ChatColor.GOLD + "=== VOTES ===");
			sender.sendMessage(ChatColor.GOLD + "Like: " + ChatColor.DARK_GREEN + this.getConfig().getInt("Votes.Like"));
			sender.sendMessage(ChatColor.GOLD + "Dislike: " + ChatColor.DARK_GREEN + this.getConfig().getInt("Votes.Dislike"));
			sender.sendMessage(ChatColor.GOLD + "=== VOTES ===");
		}
		if(cmd.getName().equalsIgnoreCase("like") && sender instanceof Player){
			if(!(playersWhoVoteLike.contains(sender)) && !(playersWhoVoteDislike.contains(sender))) {
				playersWhoVoteLike.add((Player) sender);
				sender.sendMessage(ChatColor.DARK_GREEN + "You like this server ! Thanks !");	
				this.getConfig().set("Votes.Like", this.getConfig().getInt("Votes.Like")+1);
				this.saveConfig();
			}else{
				// Switching sides moves one vote across, so 3 likes and 2 dislikes become 4 and 1
				// and their sum still equals the number of voters.
				if(playersWhoVoteDislike.contains(sender)){
					playersWhoVoteDislike.remove(sender);
					playersWhoVoteLike.add((Player) sender);
					sender.sendMessage(ChatColor.DARK_GREEN + "You like this server ! Thanks !");
					this.getConfig().set("Votes.Like", this.getConfig().getInt("Votes.Like")+1);
					this.getConfig().set("Votes.Dislike", this.getConfig().getInt("Votes.Dislike")-1);
					this.saveConfig();
				} else {
					sender.sendMessage(ChatColor.RED + "You have already voted !");
				}
			}
		}
		if(cmd.getName().equalsIgnoreCase("dislike") && sender instanceof Player){
			if(!(playersWhoVoteDislike.contains(sender)) && !(playersWhoVoteLike.contains(sender))) {
				playersWhoVoteDislike.add((Player) sender);
				sender.sendMessage(ChatColor.DARK_RED + "You dislike this server :'(");	
				this.getConfig().set("Votes.Dislike", this.getConfig().getInt("Votes.Dislike")+1);
				this.saveConfig();
			}else{
				if(playersWhoVoteLike.contains(sender)){
					playersWhoVoteLike.remove(sender);
					playersWhoVoteDislike.add((Player) sender);
					sender.sendMessage(ChatColor.DARK_RED + "You dislike this server :'(");	
					this.getConfig().set("Votes.Dislike", this.getConfig().getInt("Votes.Dislike")+1);
					this.getConfig().set("Votes.Like", this.getConfig().getInt("Votes.Like")-1);
					this.saveConfig();
				} else {
					sender.sendMessage(ChatColor.RED + "You have already voted !");
				}
			}
		}
		// Returning true in every case keeps Bukkit from printing the command's usage text.
		return true;
	}
}
