/*
 * Keeps a YAML record for each player in the plugin's players folder, with the keys xp, pvplevel,
 * kills, deaths and pvplevellast, and updates it from game events and the pvp command. Monster
 * kills and player kills both add 20 XP. Once xp reaches Levels.XPNeded the player levels up: the
 * configured console command runs, messages go out, a Vault money reward may be paid, pvplevel
 * rises up to Levels.MaxLevel and xp resets. A player killed by another player loses XP or a level
 * and has a death counted, and chat messages rewrite the display name to show the level. The event
 * handlers and onCommand are all synchronized on the plugin, so their load-change-save cycles on
 * these files do not interleave.
 */
package lvl;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.LinkedList;
import java.util.Locale;

import net.milkbowl.vault.economy.Economy;

import org.anjocaido.groupmanager.GroupManager;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Lvl extends JavaPlugin implements Listener {
	/**
	 * Economy provider set by setupEconomy. setupEconomy is only called when Rewards.Money.enabled
	 * is true at startup, and the deposit calls below sit behind the same key.
	 */
	public static Economy econ = null;
	private GroupManager groupManager;
	@Override
	public void onEnable() {
        // An IOException from the metrics startup is swallowed, so it never stops the plugin from
        // enabling.
        try {
            Metrics metrics = new Metrics(this);
            metrics.start();
        } catch (IOException e) {
        }
		// With money rewards on, a missing economy disables the plugin and returns before the
		// listener is registered.
		if (this.getConfig().getBoolean("Rewards.Money.enabled") && !(this.setupEconomy())) {
			this.getServer().getPluginManager().disablePlugin(this);
			return;
		}

		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(this, this);
		this.getLogger().info("PVP LEVELS V3 [PVPLEVELS.EXAMPLE] ENABLED");
		// Writes the bundled config.yml into the data folder only when no config file exists there
		// yet.
		saveDefaultConfig();
	}

	@Override
	public void onDisable() {
		this.getLogger().info("PVP LEVELS V3 [PVPLEVELS.EXAMPLE] DISABLED");
	}

	/**
	 * Returns true only when the Vault plugin is loaded and a registered Economy service supplies
	 * a non-null provider, which it stores in econ.
	 */
	private boolean setupEconomy() {
		if (getServer().getPluginManager().getPlugin("Vault") == null) {
			return false;
		}
		RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
		if (rsp == null) {
			return false;
		}
		econ = rsp.getProvider();
		return econ != null;
	}
	
	/**
	 * Handles a monster killed by a player when Levels.Mobkill.enable is set. The level-up check
	 * uses the xp already in the file, before this kill's 20 XP is added. With XPNeded 100, a
	 * stored xp of 100 levels up, resets to 0 and ends at 20. A stored xp of 80 just becomes 100
	 * and levels up on the next kill.
	 */
	@EventHandler
	public synchronized void onEntityDeath(EntityDeathEvent e) {
		if (this.getConfig().getBoolean("Levels.Mobkill.enable")) {
			LivingEntity killed = e.getEntity();
			Player killer = killed.getKiller();
			if (killed instanceof Monster) {
				if (killer instanceof Player) {
					// The killer's record is found by name. A missing file loads as an empty
					// configuration, so each getInt below starts at 0.
					File file = new File(getDataFolder() + File.separator + "players/" + killer.getName() + ".yml");
					FileConfiguration config = YamlConfiguration.loadConfiguration(file);
						if(config.getInt("xp") >= getConfig().getInt("Levels.XPNeded")){
							String command = String.format(getConfig().getString("ExecuteCommand"), killer.getName());
							String message = String.format(getConfig().getString("ExecuteMessage"), killer.getName());

							// Below MaxLevel the command always runs; at MaxLevel it runs only
							// when Rewards.Money.EnableMaxLevelReward is set.
							if(config.getInt("pvplevel") < getConfig().getInt("Levels.MaxLevel")){
								Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
							} else if (getConfig().getBoolean("Rewards.Money.EnableMaxLevelReward")){
								Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
							}
							
							// With Global set, the formatted ExecuteMessage is dispatched as a
							// console command. Otherwise the killer gets the OfflineMessage text
							// as-is, without colour-code translation.
							if(getConfig().getBoolean("Global")){
								Bukkit.dispatchCommand(Bukkit.getConsoleSender(), message);
							} else {
								killer.sendMessage(getConfig().getString("OfflineMessage"));
							}
							// PublicMessage goes to every online player whatever Global is, with
							// the killer's name filled in by String.format and & colour codes
							// translated.
							for(Player pl : Bukkit.getOnlinePlayers()) {
								String publicMessage = String.format(this.getConfig().getString("PublicMessage"), killer.getName());
								pl.sendMessage(ChatColor.translateAlternateColorCodes('&', publicMessage));
							}
							
							// The money reward follows the same rule as the command: paid below
							// MaxLevel, and at MaxLevel only with EnableMaxLevelReward.
							if(getConfig().getBoolean("Rewards.Money.enabled")){
								if(config.getInt("pvplevel") < getConfig().getInt("Levels.MaxLevel")){
									killer.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Langugage.Money-Prize")));
									econ.depositPlayer(killer, getConfig().getInt("Rewards.Money.value"));
								} else if (getConfig().getBoolean("Rewards.Money.EnableMaxLevelReward")) {
									killer.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Langugage.Money-Prize")));
									econ.depositPlayer(killer, getConfig().getInt("Rewards.Money.value"));
								}
							}
							
							// The check uses the level before the increment, so a level-up never
							// pushes pvplevel past MaxLevel. xp is still reset when the level is
							// already at the cap.
							if(config.getInt("pvplevel") < getConfig().getInt("Levels.MaxLevel")){
								config.set("pvplevel", config.getInt("pvplevel") + 1);
							}
							config.set("xp", 0);
						}
						// Counts the kill on every monster kill, independent of the
						// Stats.CountKills switch that the player-kill path uses.
						config.set("kills", config.getInt("kills") + 1);
					if(this.getConfig().getBoolean("Levels.Mobkill.broadcast")) {
						killer.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Langugage.Mob-kill")));
					}
		
					// Adds this kill's 20 XP after any reset above, then saves. A failed save is
					// only printed, and the changes from this kill are not written.
					config.set("xp", config.getInt("xp") + 20);
					try {
						config.save(file);
					} catch (IOException e1) {
						
						e1.printStackTrace();
					}
		
						
				}
					
			}
		}
	}
	/**
	 * Handles a player killed by another player in stages: the killer's kill count, the victim's
	 * XP or level loss, the victim's death count, then the killer's XP gain and possible level-up.
	 * The killer's file is loaded once and saved from the same object at each stage, so later
	 * saves carry the earlier kill count.
	 */
	@EventHandler
	public synchronized void onPlayerDeath(PlayerDeathEvent e) {	
				Player killed = e.getEntity();
				Player killer = killed.getKiller();
				if(killer instanceof Player){
					
					if(killed instanceof Player){	
						if(killed.getName() != killer.getName()){
							
							
						File file = new File(getDataFolder() + File.separator + "players/" + killer.getName() + ".yml");
						FileConfiguration config = YamlConfiguration.loadConfiguration(file);
							
							if(getConfig().getBoolean("Stats.CountKills")){
								config.set("kills", config.getInt("kills") + 1);
								
									try {
										config.save(file);
									} catch (IOException e1) {
										e1.printStackTrace();
									}
								}
							
					// The loss works on the victim's own file, separate from the killer's config,
					// and only for victims above level 0.
					if(getConfig().getBoolean("Levels.LossXP.enable")) {
						
						File lossFile = new File(getDataFolder() + File.separator + "players/" + killed.getName() + ".yml");
						FileConfiguration lossConfig = YamlConfiguration.loadConfiguration(lossFile);
						if(lossConfig.getInt("pvplevel") != 0){
						// When xp is already 0 or below, one level is taken and xp is refilled to
						// XPNeded. Otherwise Levels.LossXP.amount is subtracted, which can leave
						// xp negative. Example: xp 10 with amount 30 leaves -20, so the next death
						// takes a level and sets xp back to XPNeded.
						if(lossConfig.getInt("xp") <= 0) {
							lossConfig.set("xp", this.getConfig().getInt("Levels.XPNeded"));
							lossConfig.set("pvplevel", lossConfig.getInt("pvplevel") - 1);
							killed.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Langugage.Killed-LossLevel")));
						} else {
						killed.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Langugage.Killed-LossXP")));
						int lossAmount = getConfig().getInt("Levels.LossXP.amount");
						lossConfig.set("xp", lossConfig.getInt("xp") - lossAmount);
						}
						
						try {
							lossConfig.save(lossFile);
						} catch (IOException e1) {
							
							e1.printStackTrace();
						}
						
						}
					}
					
					
					if(this.getConfig().getBoolean("Stats.CountDeath")) {
						
						// The victim's file is loaded again here, after the loss step saved it.
						// The deaths count is therefore written on top of the XP or level change,
						// not over an older copy.
						File deathFile = new File(this.getDataFolder() + File.separator + "players/" + killed.getName() + ".yml");
						FileConfiguration deathConfig = YamlConfiguration.loadConfiguration(deathFile);
						killed.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Langugage.Death-Message")));
						deathConfig.set("deaths", deathConfig.getInt("deaths") +1);
						
						try {
							deathConfig.save(deathFile);
						} catch (IOException e1) {
							
							e1.printStackTrace();
						}
					}
					// No level stored yet for this killer
					if (config.getString("pvplevel") == null) {
						// In this branch xp rises by 20 and pvplevel goes from 0 to 1, with no
						// threshold check, command or reward.
						killer.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Langugage.Xp-Increased")));
						
						config.set("xp", config.getInt("xp") + 20);
						config.set("pvplevel", config.getInt("pvplevel") + 1);
						// pvplevellast goes down by one here, while each formatted chat message
						// raises it by one.
						config.set("pvplevellast", config.getInt("pvplevellast") - 1);
						try {
							config.save(file);
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					} else {
						killer.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Langugage.Xp-Increased")));
						
						// Here the 20 XP is added before the threshold check: with XPNeded 100, xp
						// 80 becomes 100, the player levels up and xp ends at 0.
						config.set("xp", config.getInt("xp") + 20);

						// Runs the same level-up sequence as the monster path. The command and
						// money reward are gated on MaxLevel, ExecuteMessage or OfflineMessage is
						// sent, PublicMessage goes to all online players, and the level rises up
						// to the cap before xp resets.
						if(config.getInt("xp") >= getConfig().getInt("Levels.XPNeded")){
							String command = String.format(this.getConfig().getString("ExecuteCommand"), killer.getName());
							String message = String.format(this.getConfig().getString("ExecuteMessage"), killer.getName());

							if(config.getInt("pvplevel") < this.getConfig().getInt("Levels.MaxLevel")){
								Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
							} else if (this.getConfig().getBoolean("Rewards.Money.EnableMaxLevelReward")){
								Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
							}
							
							if(this.getConfig().getBoolean("Global")){
								Bukkit.dispatchCommand(Bukkit.getConsoleSender(), message);
							} else {
								killer.sendMessage(this.getConfig().getString("OfflineMessage"));
							}
							for(Player pl : Bukkit.getOnlinePlayers()) {
								String publicMessage = String.format(this.getConfig().getString("PublicMessage"), killer.getName());
								pl.sendMessage(ChatColor.translateAlternateColorCodes('&', publicMessage));
							}
							
							if(getConfig().getBoolean("Rewards.Money.enabled")){
								if(config.getInt("pvplevel") < getConfig().getInt("Levels.MaxLevel")){
									killer.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Langugage.Money-Prize")));
									econ.depositPlayer(killer, getConfig().getInt("Rewards.Money.value"));
								} else if (getConfig().getBoolean("Rewards.Money.EnableMaxLevelReward")) {
									killer.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Langugage.Money-Prize")));
									econ.depositPlayer(killer, getConfig().getInt("Rewards.Money.value"));
								}
							}
							
							if(config.getInt("pvplevel") < getConfig().getInt("Levels.MaxLevel")){
								config.set("pvplevel", config.getInt("pvplevel") + 1);
							}
							config.set("xp", 0);
						}
						
						
						// Saves the killer's xp and level together with the kill count set
						// earlier, since both came from the same config object.
						try {
							config.save(file);
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					}
						
						
					}	
				}
			}
	}
	
	
	/**
	 * Runs only with ChatFormatingEnabled and builds a display name from the player's stored
	 * level. ChatPlugin picks the prefix source: 1 asks PermissionsEx, 2 reads GroupManager's
	 * world files, and 3 uses the level alone. This event can fire off the main server thread, and
	 * synchronizing on the plugin keeps it from interleaving with the other handlers that write
	 * the same files.
	 */
	@EventHandler
	public synchronized void chat(AsyncPlayerChatEvent e) {

		if(this.getConfig().getBoolean("ChatFormatingEnabled")) {
		Player p = e.getPlayer();
		File file = new File(this.getDataFolder() + File.separator + "players/" + p.getName() + ".yml");
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		int level = config.getInt("pvplevel");
		String formatStyle = this.getConfig().getString("FormatStyle");
		String formatStyleClose = this.getConfig().getString("FormatStyleClose");
		if(this.getConfig().getInt("ChatPlugin") == 1) {
			String pref = PermissionsEx.getUser(p).getPrefix();
		    String chatStyle = this.getConfig().getString("ChatStyle");
			// Fills the ChatStyle placeholders {PlayerName}, [LVL] and {PREFIX}. [LVL] becomes
			// FormatStyle, level, FormatStyleClose: "&7[", 5 and "]" give "&7[5]" before & codes
			// are translated.
			String repl = chatStyle.replace("{PlayerName}", p.getName()).replace("[LVL]", formatStyle + level + formatStyleClose).replace("{PREFIX}", pref);
			p.setDisplayName(ChatColor.translateAlternateColorCodes('&', repl));
		}
		if(this.getConfig().getInt("ChatPlugin") == 2) {
			// Reads GroupManager's users.yml and groups.yml from the plugins folder under the
			// server's world container, for the player's current world. The group is looked up by
			// the player's UUID.
			File usersFile = new File(Bukkit.getWorldContainer().getPath() + "/plugins/GroupManager/worlds/" + p.getWorld().getName() + "/users.yml");
			FileConfiguration users = YamlConfiguration.loadConfiguration(usersFile);
			File groupsFile = new File(Bukkit.getWorldContainer().getPath() + "/plugins/GroupManager/worlds/" + p.getWorld().getName() + "/groups.yml");
			FileConfiguration groups = YamlConfiguration.loadConfiguration(groupsFile);
			
			String group = users.getString("users." + p.getUniqueId() + ".group");
			String pref = groups.getString("groups." + group + ".info.prefix");
			// Keeps only digits, dots and & from the group prefix, so the name can carry the
			// prefix's colour codes: "&4[Admin]" reduces to "&4". A missing prefix becomes an
			// empty string for both values.
			String prefixColors = pref == null ? "" : pref.replaceAll("[^0-9.&]","");
			if(pref == null) {
				pref = "";
			}
			String chatStyle = this.getConfig().getString("ChatStyle");
			String repl = chatStyle.replace("{PlayerName}", prefixColors + p.getName()).replace("[LVL]", formatStyle + level + formatStyleClose).replace("{PREFIX}", pref);
			p.setDisplayName(ChatColor.translateAlternateColorCodes('&', repl));	
		}
		if(this.getConfig().getInt("ChatPlugin") == 3) {
			// Option 3 puts the level marker directly before the name, with no ChatStyle template
			// or prefix.
			p.setDisplayName(ChatColor.translateAlternateColorCodes('&', formatStyle + level + formatStyleClose + p.getName()));
		}

		// Counts each chat message in pvplevellast and saves the file. The count rises even when
		// ChatPlugin matches none of the three options.
		config.set("pvplevellast", config.getInt("pvplevellast") + 1);
		try {
			config.save(file);
		} catch (IOException e1) {
			e1.printStackTrace();
		} 
		}
	}
	
	/**
	 * True when Integer.parseInt accepts the whole string. "12" and "-3" pass; "3.5" and
	 * "99999999999", which is beyond int range, fail.
	 */
	public static boolean isInt(String s) {
	    try { 
	        Integer.parseInt(s); 
	    } catch(NumberFormatException nfe) {  
	        return false; 
	    } 
	    return true; 
	}

	/**
	 * Handles /pvp with no arguments (own level, XP and optional K/D ratio) and the reload, set
	 * and add subcommands, each behind its own permission. Returns true on every path except when
	 * no online player matches the name given to set or add.
	 */
	@Override
	public synchronized boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		// Loads the sender's own record by name; only the no-argument stats view reads it.
		File file = new File(this.getDataFolder() + File.separator + "players/" + sender.getName() + ".yml");
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		if(cmd.getName().equalsIgnoreCase("pvp") && args.length == 0){
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c=========[PVPlevels V3]========"));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cYour level: &a"+config.getInt("pvplevel")));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cYour XP: &a"+config.getInt("xp")));
			
			if(getConfig().getBoolean("Stats.KDratio")) {
				double kd;
				int k = config.getInt("kills");
				int d = config.getInt("deaths");
				// Both counts are raised by one before dividing, so a record with no deaths never
				// divides by zero. 0 kills and 0 deaths give 1.0; 7 kills and 2 deaths give 8/3,
				// shown as 2.67.
				k++;
				d++;
				kd = (float)k / (float)d;
				// Formats with at most two decimals under Locale.ROOT, so the separator is always
				// '.' and Double.valueOf can parse the text back.
				DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
				kd = Double.valueOf(df.format(kd));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cK/D ratio: &a" + kd +" %"));
			}
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&bPVPLevels For 1.8.x Version"));
		}
		if(args.length > 0) {
			if(cmd.getName().equalsIgnoreCase("pvp") && args[0].equalsIgnoreCase("reload")) {
				if(sender.hasPermission("pvpl.reload")){
					this.reloadConfig();
					sender.sendMessage(ChatColor.GREEN + " ===================== PLUGIN CONFIG RELOADED =====================");
				} else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Langugage.No-Permissions")));
				}
			} else if(cmd.getName().equalsIgnoreCase("pvp") && args[0].equalsIgnoreCase("set")) {
				if(sender.hasPermission("pvpl.set")) {
					if(args.length <= 0) {
						sender.sendMessage(ChatColor.RED + "Right usage /pvp set <player> <level(integer)(>0)>");
					} else if(args.length == 3 && isInt(args[2])) {
						int level  = Integer.parseInt(args[2]);
						// Levels up to MaxLevel pass this check.
						if(level > getConfig().getInt("Levels.MaxLevel")) {
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&cLevel is to big! Max allowed level in cofing: "+getConfig().getInt("Levels.MaxLevel")));
						} else if(Integer.parseInt(args[2]) < 0) {
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cLevel must be positive number!"));
						} else {
					try {
					    // Takes the first player that matchPlayer returns for the name. With no
					    // online match, get(0) throws and the method returns false, and Bukkit
					    // then replies with the command's usage text.
					    LinkedList <Player> matches = new LinkedList<Player>(Bukkit.getServer().matchPlayer(args[1]));
					    Player target = matches.get(0);
					    String pname = target.getName();
					    File targetFile = new File(this.getDataFolder() + File.separator + "players/" + pname + ".yml");
						FileConfiguration targetConfig = YamlConfiguration.loadConfiguration(targetFile);
						// Replaces the stored level with the given value and leaves the target's
						// xp unchanged.
						targetConfig.set("pvplevel", Integer.parseInt(args[2]));
						sender.sendMessage(ChatColor.GREEN + "You just set a new Level ("+args[2]+") For player ("+pname+")");
						
						try {
							targetConfig.save(targetFile);
						} catch (IOException e) {
							e.printStackTrace();
						}
					} catch(IndexOutOfBoundsException e) {
						return false;
					}
				}
					} else {
						sender.sendMessage(ChatColor.RED + "Right usage /pvp set <player> <level(integer)(>0)>");
					}
				} else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Langugage.No-Permissions")));
				}
			} else if(cmd.getName().equalsIgnoreCase("pvp") && args[0].equalsIgnoreCase("add")) {
					if(sender.hasPermission("pvpl.add")) {
						if(args.length <= 0) {
							sender.sendMessage(ChatColor.RED + "Right usage /pvp add <player> <level(integer)(>0)>");
						} else if(args.length == 3 && isInt(args[2])) {
							int level  = Integer.parseInt(args[2]);
							// add checks only that the amount is not above MaxLevel. Negative
							// amounts pass, and the resulting sum is not compared with MaxLevel:
							// with MaxLevel 10, a stored level of 8 plus 5 becomes 13.
							if(level > getConfig().getInt("Levels.MaxLevel")) {
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&cLevel is to big! Max allowed level in cofing: "+getConfig().getInt("Levels.MaxLevel")));
							} else {
								try {
								    LinkedList <Player> matches = new LinkedList<Player>(Bukkit.getServer().matchPlayer(args[1]));
								    Player target = matches.get(0);
								    String pname = target.getName();
								    File targetFile = new File(this.getDataFolder() + File.separator + "players/" + pname + ".yml");
									FileConfiguration targetConfig = YamlConfiguration.loadConfiguration(targetFile);
									// Adds to whatever level is stored, starting from 0 for a
									// player with no record yet.
									targetConfig.set("pvplevel", targetConfig.getInt("pvplevel") + Integer.parseInt(args[2]));
									sender.sendMessage(ChatColor.GREEN + "You just give user +Level");
									
									try {
										targetConfig.save(targetFile);
									} catch (IOException e) {
										e.printStackTrace();
									}
								} catch(IndexOutOfBoundsException e) {
									return false;
								}
							}
					} else {
						sender.sendMessage(ChatColor.RED + "Right usage /pvp add <player> <level(integer)(>0)>");
					} 
					} else {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Langugage.No-Permissions")));
					}
			}
		}
		return true;
	}
}
