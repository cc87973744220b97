/*
 * Bukkit plugin that keeps a server-wide like/dislike tally held only in memory. The vote command
 * shows both counts, and the like and dislike commands record the sender's choice in one of two
 * static player lists. A player who switches sides is moved between the lists with both counts
 * adjusted, so each player counts once.
 */
package fr.calretor.Opinion;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class MainClass extends JavaPlugin implements Listener{

	/**
	 * Each change to a count is paired with an add to or remove from the matching list, so the
	 * counts track the list sizes.
	 */
	private int like, dislike;
	private static List<Player> playersWhoVoteLike = new ArrayList<Player>();
	private static List<Player> playersWhoVoteDislike = new ArrayList<Player>();
	
	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(this, this);
	}
	
	@Override
	public void onDisable() {
		
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// A player who reconnects is a new object: it replaces the old one with the same UUID.
		if(sender instanceof Player){
			Player player = (Player)sender;
			// Done before the vote checks below so that they compare against the current player
			// object.
			playersWhoVoteLike.replaceAll(p -> p.getUniqueId().equals(player.getUniqueId()) ? player : p);
			playersWhoVoteDislike.replaceAll(p -> p.getUniqueId().equals(player.getUniqueId()) ? player : p);
		}
		// Has no Player check, so the console can read the counts too.
		if(cmd.getName().equalsIgnoreCase("vote")){
			sender.sendMessage("§6=== VOTES ===");
			sender.sendMessage("§6Like: §2" + like);
			sender.sendMessage("§6Dislike: §2" + dislike);
			sender.sendMessage("§6=== VOTES ===");
		}
		
		if(cmd.getName().equalsIgnoreCase("like") && sender instanceof Player){
			if((playersWhoVoteLike.contains(sender) == false) && (playersWhoVoteDislike.contains(sender) == false)){
				like++;
				playersWhoVoteLike.add((Player)sender);
				sender.sendMessage("§2You like this server ! Thanks !");
			}else if(playersWhoVoteDislike.contains(sender) == true){
				playersWhoVoteDislike.remove(sender);
				like++;
				dislike--;
				playersWhoVoteLike.add((Player)sender);
				sender.sendMessage("§2You like this server ! Thanks !");
			}else{
				sender.sendMessage("§cYou have already voted !");
			}
		}
		if(cmd.getName().equalsIgnoreCase("dislike") && sender instanceof Player){
			if((playersWhoVoteDislike.contains(sender) == false) && (playersWhoVoteLike.contains(sender) == false)){
				dislike++;
				playersWhoVoteDislike.add((Player)sender);
				sender.sendMessage("§4You dislike this server :'(");
			}else if(playersWhoVoteLike.contains(sender) == true){
				playersWhoVoteLike.remove(sender);
				like--;
				dislike++;
				playersWhoVoteDislike.add((Player)sender);
				sender.sendMessage("§4You dislike this server :'(");
			}else{
				sender.sendMessage("§cYou have already voted !");
			}
		}

		// Returning true every time means Bukkit never prints the command's usage message.
		return true;
	}
	
	
	
}
