/*
 * Turns custom textured player heads into ores and usable items for a Bukkit server. Ores are
 * placed by repeating scheduler tasks when a player first moves into an unhandled chunk, and they
 * drop custom loot when broken. Other handlers apply the effects of custom armour and head items,
 * check crafting grids for head recipes, and guard a menu inventory. Heads are always told apart
 * by their texture string: getSkullValue reads it through reflection, setHead writes it, and
 * getHeadText maps a head name to it. The static maps time, tries and taskID share one
 * random-suffixed key per running task, so each task's lambda can read its counters and cancel
 * itself.
 */
package me.ralnovex.moreoresl;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import me.ralnovex.moreosl.objects.ChunkL;
import me.ralnovex.moreosl.recipes.ShapedRegister;
import me.ralnovex.moreosl.recipes.ShapelessRegister;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Chunk;
import org.bukkit.Color;
import org.bukkit.GameMode;
import org.bukkit.Keyed;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.SkullType;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.block.Block;
import org.bukkit.block.Skull;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.world.ChunkPopulateEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.material.MaterialData;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.util.Vector;

/**
 * One shared instance can be obtained through get(); every counter map is static, so tasks started
 * from any instance use the same state.
 */
public class ListenerClass implements Listener {
	/**
	 * Read only by ChunkPopulate, which does nothing while this is false.
	 */
	public static Boolean region = false;
	/**
	 * Remaining placement attempts per ore-generation task. startTimer sets it to three times the
	 * ore count, each tick of the task lowers it by one, and stopTimer removes it.
	 */
	private static HashMap<String, Integer> tries = new HashMap<>();
	/**
	 * Remaining count per task. For ore generation it is the number of ores still to place. For
	 * Fire Crystal and Upgraded Pearl it is the number of steps left, and for Rush Pearl the
	 * number of ticks left.
	 */
	public static HashMap<String, Integer> time = new HashMap<>();
	/**
	 * Scheduler task id per key, so the repeating lambda can cancel its own task once its counters
	 * run out.
	 */
	public static HashMap<String, Integer> taskID = new HashMap<>();
	/**
	 * Taken from the plugin class when the object is built; ListenerClassConfig can replace it
	 * later.
	 */
	Plugin plugin = Main.getPlugin(Main.class);
	/**
	 * Players with a Rush Pearl flight in progress; a second use is ignored until the task removes
	 * the player.
	 */
	public static List<UUID> rush = new ArrayList<>();
	
	public static ListenerClass instance;
	ChunkL chunkLoc = new ChunkL();
	
	Item items = new Item();
	/**
	 * Set as the crafting result to block a craft.
	 */
	ItemStack air = new ItemStack(Material.AIR);
	
	@EventHandler
	public void craftEvent(PrepareItemCraftEvent e) {
		boolean column;
		boolean column2;
		boolean column3;
		
		// The matrix is in slot order, row by row. Only a 9-slot crafting-table grid gets its rows
		// and columns trimmed below.
		ItemStack[] in = e.getInventory().getMatrix();
		
		//Iterates through all the recipes
		for(ShapedRegister rc : ShapedRegister.recipes) {
			// Only keyed recipes can match, and keys are compared as strings ignoring case.
			if(e.getRecipe() instanceof Keyed && ((Keyed) e.getRecipe()).getKey().toString().equalsIgnoreCase(rc.key.toString())) {
				List<ItemStack> craft = new ArrayList<>();
				for(ItemStack stack : in) {
					// Empty slots stay in the list as null, so each position still lines up with
					// the recipe's pattern.
					if(stack == null) {
						craft.add(stack);
					}
					else {
						// The copy has its amount set to 1, so stack size does not affect the
						// equals checks against recipe ingredients.
						ItemStack item = stack.clone();
						item.setAmount(1);
						craft.add(item);
					}
				}
				//Trims empty rows and columns from the crafting grid
				if(craft.size() == 9) {
					//Whether the first, middle and last columns are empty
					column = true;
					// These flags begin as true and are cleared as soon as a non-null item turns
					// up in that column.
					column2 = true;
					column3 = true;
					// Counts the rows left after leading empty rows are removed. The column loops
					// walk indices up to rows * 3 in the shortened list.
					int rows = 3;
					
					//This part removes the rows that don't contain any items (i.e. there isn't any row above a certain row)
					if(craft.get(0) == null && craft.get(1) == null && craft.get(2) == null) {
						// The top row is empty. If the second row is empty as well, both rows are
						// dropped and only the bottom row remains (rows = 1, list size 3).
						rows--;
						if(craft.get(3) == null && craft.get(4) == null && craft.get(5) == null) {
							// Removes from the highest index down, so indices 4 and 3 still point
							// at the same slots after each removal.
							craft.remove(5);
							craft.remove(4);
							craft.remove(3);
							rows--;
						}
						craft.remove(2);
						craft.remove(1);
						craft.remove(0);
					}
					
					//Checks if it occurs in the first column and last column
					for(int i = 0; i < rows * 3; i += 3) {
						// Indices 0, 3 and 6 form the first column of the remaining rows.
						if(craft.get(i) != null)
							column = false;
					}
					// Indices 2, 5 and 8 form the last column.
					for(int i = 2; i < rows * 3; i += 3) {
						if(craft.get(i) != null)
							column3 = false;
					}
					
					//If the first or last column is empty, it checks if the middle column is empty too
					if(column || column3) {
						// The middle column is checked only when an outer column is empty.
						// Otherwise column2 stays true, but the removal test below never uses it
						// alone.
						for(int i = 1; i < rows * 3; i += 3) {
							if(craft.get(i) != null)
								column2 = false;
						}
					}
					
					//This for loop generates the reduced list of items
					for(int i = craft.size() - 1; i >= 0; i--) {
						// Walks backward so removals do not shift indices not yet visited. For
						// example, with three rows and an empty first column, indices 6, 3 and 0
						// are removed, leaving two items per row. The middle column goes only when
						// it and an outer column are both empty.
						if((column && i % 3 == 0) || ((column || column3) && column2 && (i - 1) % 3 == 0) || (column3 && (i - 2) % 3 == 0)) {
							craft.remove(i);
						}
					}
				}
				
				//This iterates over each possible recipe
				for(ShapedRegister sr : ShapedRegister.recipes) {
					//If it is another recipe with the same shape and its items match
					if(!rc.key.toString().equalsIgnoreCase(sr.key.toString()) && compareArrays(rc.rows, sr.rows)) {
						// Recipes with the same row strings cannot be told apart by shape alone.
						// The grid is matched against each other recipe's ingredients, and the
						// first full match sets the result and ends the handler.
						if(isHeadRecipe(getRecipeList(sr), craft)) {
							e.getInventory().setResult(sr.output);
							return;
						}
					}
				}
				
				// If the grid does not equal the matched recipe's exact ingredients, for example a
				// different head in a slot, no result is given.
				if(!isHeadRecipe(getRecipeList(rc), craft)) {
					e.getInventory().setResult(air);
				}
			}
		}
		
		
		// Single-item recipes. The loop returns as soon as a second filled slot is seen, so only a
		// grid holding exactly one stack goes on.
		ItemStack item = null;
		int count = 0;
		for(ItemStack stack : in) {
			if(stack != null) {
				item = stack.clone();
				count++;
			}
			if(count > 1) {
				return;
			}
		}
		// The single skull, at amount 1, is compared with the first ingredient of each shapeless
		// recipe, and the first equal one sets the output.
		if(item != null && item.getType() == Material.SKULL_ITEM) {
			item.setAmount(1);
			for(ShapelessRegister reg : ShapelessRegister.recipes) {
				if(item.equals(reg.ingredients.get(0))) {
					e.getInventory().setResult(reg.output);
					return;
				}
			}
			// If the server matched a keyed shapeless recipe but the skull matched none of the
			// ingredients, that recipe's result is cleared.
			for(ShapelessRegister reg : ShapelessRegister.recipes) {
				if(e.getRecipe() instanceof Keyed && reg.key.toString().equals(((Keyed) e.getRecipe()).getKey().toString())) {
					e.getInventory().setResult(air);
				}
			}
		}
		
	}
	
	/**
	 * Shapes match only when they have the same number of rows and each row string is equal
	 * ignoring case. No element may be null.
	 */
	private boolean compareArrays(String[] ar, String[] ar2) {
		if(ar.length != ar2.length) return false;
		for(int i = 0; i < ar.length; i++) {
			if(!ar[i].equalsIgnoreCase(ar2[i])) return false;
		}
		
		return true;
	}
	
	/**
	 * Flattens the recipe rows in row-major order, turning a space into null and any other
	 * character into its ingredient. For example, rows {"A A", " B "} give [A, null, A, null, B,
	 * null], matching the layout of the trimmed crafting list.
	 */
	private List<ItemStack> getRecipeList(ShapedRegister rc) {
		List<ItemStack> items = new ArrayList<>();
		//Iterates through each row of the recipe
		for(String row : rc.rows) {
			//iterates through each character of the row
			for(int x = 0; x < row.length(); x++) {
				char c = row.charAt(x);
				//if the character is whitespace, add null to the list, otherwise, add the item matching the character
				if(c == ' ') {
					items.add(null);
				}
				else {
					items.add(rc.ingredients.get(c));
				}
			}
		}
		
		return items;
	}
	
	/**
	 * Exact positional match: a null must face a null, and a filled entry must face an equal item.
	 * craft must have at least items.size() entries, and entries past that length are not checked.
	 */
	private boolean isHeadRecipe(List<ItemStack> items, List<ItemStack> craft) {
		for(int i = 0; i < items.size(); i++) {
			if(items.get(i) != null && craft.get(i) != null) {
				if(!items.get(i).equals(craft.get(i)))
					return false;
			}
			else if(items.get(i) != null || craft.get(i) != null) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Runs last and skips cancelled hits. The Ice Helmet part and the corrupted-sword part are
	 * checked independently.
	 */
	@EventHandler(priority=EventPriority.HIGHEST)
	public void onPlayerHurtMob(EntityDamageByEntityEvent e) {
		if(e.isCancelled()) {
			return;
		}
		if(e.getEntity() instanceof LivingEntity && e.getDamager() instanceof LivingEntity) {
			LivingEntity en = (LivingEntity) e.getEntity();
			LivingEntity at = (LivingEntity) e.getDamager();
			
			ItemStack helmet = en.getEquipment().getHelmet();
			// The victim is wearing the Ice Helmet head, found by comparing its texture.
			if(helmet != null && helmet.getType() == Material.SKULL_ITEM && ListenerClass.getSkullValue(helmet) != null && ListenerClass.getSkullValue(helmet).equals(getHeadText("Ice Helmet"))) {
				int cha = plugin.getConfig().getInt("Ores.Ice Helmet.Slowness Chance");
				// A chance of 0 disables the effect, and it is skipped while the wearer already
				// has slowness.
				if(cha != 0 && !en.hasPotionEffect(PotionEffectType.SLOW)) {
					Random ran = new Random();
					// nextInt(101) yields 0 to 100, so the chance is (cha + 1) / 101. For example,
					// cha = 50 triggers on 51 of 101 values, and 100 always triggers.
					if(cha == 100 || ran.nextInt(101) <= cha) {
							at.getWorld().spawnParticle(Particle.BLOCK_CRACK, at.getLocation().add(0, 1.5, 0), 10, new MaterialData(Material.ICE));
								
							// Length is given in seconds and converted to ticks (×20). The
							// configured level is lowered by one because amplifier 0 is level I.
							at.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, plugin.getConfig().getInt("Ores.Ice Helmet.Slowness Length") * 20, plugin.getConfig().getInt("Ores.Ice Helmet.Slowness Level") - 1, false, false));
					}
				}
			}
		}
		
		if(e.getDamager() instanceof LivingEntity) {
			LivingEntity at = (LivingEntity) e.getDamager();
			// Returns unless the attacker's main-hand material name contains SWORD, which also
			// ends the handler.
			if(at.getEquipment().getItemInMainHand() == null || !at.getEquipment().getItemInMainHand().getType().name().contains("SWORD")) {
				return;
			}
			// The lore line checked here is the one onInventoryClick adds when Pure Corruption is
			// applied to a sword.
			if(at.getEquipment().getItemInMainHand().getItemMeta().hasLore() && at.getEquipment().getItemInMainHand().getItemMeta().getLore().contains(CreateLang.getString(ChatColor.DARK_PURPLE, "Corrupted"))) {
				if(e.getEntity() != null && e.getEntity() instanceof LivingEntity) {
					LivingEntity en = (LivingEntity) e.getEntity();
					int cha = plugin.getConfig().getInt("Ores.Pure Corruption.Chance");
					// Nothing happens if the chance is 0 or the target is already withering.
					if(cha == 0 || en.hasPotionEffect(PotionEffectType.WITHER)) return;
					Random ran = new Random();
					// Same 0 to 100 roll as the Ice Helmet. Duration is in seconds ×20, and
					// strength is lowered by one for the amplifier.
					if(cha == 100 || ran.nextInt(101) <= cha) {
							en.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, plugin.getConfig().getInt("Ores.Pure Corruption.Duration") * 20, plugin.getConfig().getInt("Ores.Pure Corruption.Strength") - 1));
							e.getEntity().getWorld().spawnParticle(Particle.SMOKE_LARGE, e.getEntity().getLocation(), 6);
							
						// Durability is charged to every attacker except players in creative mode.
						if((at instanceof Player && ((Player) at).getGameMode() != GameMode.CREATIVE) || !(at instanceof Player)) {
							ItemMeta swordMeta = at.getEquipment().getItemInMainHand().getItemMeta();
							// When one more point of damage would reach 65, the sword is replaced
							// with air and the break sound plays, whatever the sword's material.
							if(at.getEquipment().getItemInMainHand().getDurability() + 1 == 65) {
								at.getEquipment().setItemInMainHand(new ItemStack(Material.AIR));
								e.getEntity().getWorld().playSound(e.getEntity().getLocation(), Sound.ENTITY_ITEM_BREAK, 10f, 0f);
								
								return;
							}
							else {
								at.getEquipment().getItemInMainHand().setDurability((short) (at.getEquipment().getItemInMainHand().getDurability() + 1));
								at.getEquipment().getItemInMainHand().setItemMeta(swordMeta);
							}
						}
					}
				}
			}
		}
	}
	
	@EventHandler(priority=EventPriority.HIGHEST)
	public void onPlayerClickMob(PlayerInteractEntityEvent e) {
		//Makes sure the clicked entity is a living entity
		Entity entity = e.getRightClicked();
		if(entity instanceof LivingEntity) {
			LivingEntity le = (LivingEntity) entity;
			// Starts with the off-hand item; the checks below replace it with the skull from the
			// hand that fired the event, or return when that hand holds no skull.
			ItemStack hand = e.getPlayer().getInventory().getItemInOffHand();
			
			//If the player is using their main hand
			if(e.getHand() == EquipmentSlot.HAND && e.getPlayer().getInventory().getItemInMainHand().getType() == Material.SKULL_ITEM) {
				hand = e.getPlayer().getInventory().getItemInMainHand();
			}
			//The player is using their off hand
			else if(e.getHand() == EquipmentSlot.OFF_HAND && e.getPlayer().getInventory().getItemInOffHand().getType() == Material.SKULL_ITEM) {
				hand = e.getPlayer().getInventory().getItemInOffHand();
			}
			//The player is not using a skull
			else {
				return;
			}
			
			// null means the skull carries no texture profile, so it cannot be a custom item.
			if(ListenerClass.getSkullValue(hand) == null) {
				return;
			}
			
			//If the player is holding a medkit
			if(ListenerClass.getSkullValue(hand).equals(getHeadText("Medkit"))) {
				//If the entity's health is full
				if(le.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue() == le.getHealth()) return;
				// Cancelled so the normal interaction with the entity does not also happen.
				e.setCancelled(true);
				
				// Adds the configured health and caps it at max health. For example, 15 health
				// with a heal of 8 and a max of 20 gives 23, so health is set to 20. A capped heal
				// shows five hearts and an uncapped one shows two, both visible only to this
				// player.
				double health = le.getHealth() + plugin.getConfig().getInt("Ores.Medkit.Health");
				if(le.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue() < health) {
					le.setHealth(le.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue());
					
					e.getPlayer().spawnParticle(Particle.HEART, le.getLocation(), 5, 0, 2, 0);
				}
				else {
					le.setHealth(health);
					
					e.getPlayer().spawnParticle(Particle.HEART, le.getLocation(), 2, 0, 2, 0);
				}
				
				if(e.getPlayer().getGameMode() != GameMode.CREATIVE) {
					// One medkit is used up per heal outside creative mode.
					hand.setAmount(hand.getAmount() - 1);
				}
			}
			//If the player is holding a golden medkit
			else if(ListenerClass.getSkullValue(hand).equals(getHeadText("Golden Medkit"))) {
				e.setCancelled(true);
				// Converts the configured level to a 0-based amplifier, so 2 becomes 1 and 0 stays
				// 0. Negative config values are made positive first.
				int amplifier = Math.abs(plugin.getConfig().getInt("Ores.Golden Medkit.Amplifier"));
				if(amplifier != 0)
					amplifier = amplifier - 1;
				int ticks = Math.abs(plugin.getConfig().getInt("Ores.Golden Medkit.Seconds")) * 20;
				
				// Stacks with existing absorption by adding its level and remaining duration. For
				// example, an existing amplifier of 1 with 100 ticks, plus a configured level of 2
				// for 10 seconds, gives amplifier 3 for 300 ticks.
				if(le.hasPotionEffect(PotionEffectType.ABSORPTION)) {
					amplifier += (le.getPotionEffect(PotionEffectType.ABSORPTION).getAmplifier() + 1);
					ticks += le.getPotionEffect(PotionEffectType.ABSORPTION).getDuration();
					// The old effect is removed so the merged effect replaces it rather than being
					// refused.
					le.removePotionEffect(PotionEffectType.ABSORPTION);
				}
				le.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, ticks, amplifier));
				
				ItemStack itemCrackData = new ItemStack(Material.GOLD_BLOCK);
				e.getPlayer().spawnParticle(Particle.ITEM_CRACK, le.getLocation(), 10, 0, 1, 0, itemCrackData);
				
				if(e.getPlayer().getGameMode() != GameMode.CREATIVE) {
					hand.setAmount(hand.getAmount() - 1);
				}
			}
		}
	}
	
	@EventHandler(priority=EventPriority.HIGHEST)
	public void onChunkWaterEnter(PlayerMoveEvent e) {
		if(plugin.getConfig().getBoolean("Enabled")) {
			// Block coordinates of the chunk's minimum corner; chunk (-2, 3) gives x = -32 and z =
			// 48.
			int x = 16 * e.getTo().getChunk().getX();
			int z = 16 * e.getTo().getChunk().getZ();
			// The block at y = 100 on that corner stands for the whole chunk. toPath keys it by
			// world and x, and z is passed separately to the config check.
			Location l = e.getTo().getChunk().getWorld().getBlockAt(x, 100, z).getLocation();
			// true when the world is listed under "Remove Ores".
			Boolean remove = plugin.getConfig().getStringList("Remove Ores").contains(e.getTo().getWorld().getName());
			String path = toPath(l);
			
			//If the chunk has not been handled yet
			if(!ChunkL.isChunkLoc(l) && !CustomConfig.isInConfig(path, z)) {
				if(!remove) {
					// The chunk is marked as handled before the world checks, so a chunk in a
					// disabled world is not examined again on later moves.
					new ChunkL(l);
						//If ore generation is not enabled for this world
						if(!plugin.getConfig().getBoolean("All Worlds") && !plugin.getConfig().getList("Worlds").contains(e.getTo().getWorld().getName())) {
							return;
						}
						//If this world is excluded from all worlds
						if(plugin.getConfig().getBoolean("All Worlds") && plugin.getConfig().getList("Worlds").contains(e.getTo().getWorld().getName())) {
							return;
						}
						generate(e.getTo().getWorld(), x, z);
				}
			}
			//Removes the ores from chunks of worlds where they are disabled
			else if(remove && ((!plugin.getConfig().getBoolean("All Worlds") && !plugin.getConfig().getList("Worlds").contains(e.getTo().getWorld().getName()))
					|| (plugin.getConfig().getBoolean("All Worlds") && plugin.getConfig().getList("Worlds").contains(e.getTo().getWorld().getName())))) {
				removeOres(e.getTo().getChunk());
				new ChunkL(l);
			}
			
			// The armour checks below run on every move while "Enabled" is true.
			Player player = e.getPlayer();
			
			if(player.getInventory().getLeggings() != null && player.getInventory().getLeggings().getType() == Material.LEATHER_LEGGINGS) {
				LeatherArmorMeta pantMeta = (LeatherArmorMeta) player.getInventory().getLeggings().getItemMeta();
				// The pants are identified by aqua leather colour plus their first lore line.
				if(pantMeta.hasLore() && pantMeta.getColor().equals(Color.AQUA) && Main.langEquals(pantMeta.getLore().get(0), "Dolphin Pants Lore 1")) {
					Material mat = player.getEyeLocation().getBlock().getType();
					if(mat == Material.WATER || mat == Material.STATIONARY_WATER) {
						// While the player's eyes are underwater, removeBreath grants the effect
						// once and removes the player from the "Players2" list. Surfacing puts the
						// player back through checkBreath, so each dive gives one grant.
						// "Players", "Players2" and "Players3" keep this state separately for each
						// item.
						removeBreath("Players2", player, PotionEffectType.DAMAGE_RESISTANCE, plugin.getConfig().getInt("Other.Dolphin Pants.Seconds") * 20);
					}
					else {
						checkBreath("Players2", player.getUniqueId());
					}
				}
			}
			
			//Check for the Chestplate
			if(player.getInventory().getChestplate() != null && player.getInventory().getChestplate().getType() == Material.LEATHER_CHESTPLATE) {
				LeatherArmorMeta chestMeta = (LeatherArmorMeta) player.getInventory().getChestplate().getItemMeta();
				if(chestMeta.hasLore() && chestMeta.getColor().equals(Color.BLUE) && Main.langEquals(chestMeta.getLore().get(0), "Drowned Chestplate Lore 1")) {
					Material mat = player.getEyeLocation().getBlock().getType();
					if(mat == Material.WATER || mat == Material.STATIONARY_WATER) {
						removeBreath("Players3", player, PotionEffectType.FAST_DIGGING, plugin.getConfig().getInt("Other.Chestplate of the Drowned.Seconds") * 20);
					}
					else {
						checkBreath("Players3", player.getUniqueId());
					}
				}
			}
			            
			//Scuba Helmet
			if(player.getInventory().getHelmet() != null && player.getInventory().getHelmet().getType() == Material.SKULL_ITEM && ListenerClass.getSkullValue(player.getInventory().getHelmet()) != null && ListenerClass.getSkullValue(player.getInventory().getHelmet()).equals(getHeadText("Scuba Helmet")) && plugin.getConfig().getBoolean("Ores.Scuba Helmet.Enabled")) {
				Material mat = player.getEyeLocation().getBlock().getType();
				if(mat == Material.WATER || mat == Material.STATIONARY_WATER) {
					removeBreath("Players", player, PotionEffectType.WATER_BREATHING, plugin.getConfig().getInt("Ores.Scuba Helmet.Seconds") * 20);
				}
				else {
					checkBreath("Players", player.getUniqueId());
				}
			}
			
			//Check for Corrupted Armor
			if(!player.hasPotionEffect(PotionEffectType.SPEED) && !player.hasPotionEffect(PotionEffectType.SLOW) && player.getInventory().getArmorContents() != null) {
				int fast = 0;
				int slow = 0;
				int a = 0;
				for(ItemStack armor : player.getInventory().getArmorContents()) {
					if(armor != null && armor.getItemMeta().hasLore() && armor.getItemMeta().getLore().contains(CreateLang.getString(ChatColor.YELLOW, "Corrupted Armor Lore 3"))) {
						a++;  
						// Builds the config section name from the material. For example,
						// LEATHER_CHESTPLATE becomes "Corrupted Chestplate".
						String initial = armor.getType().name().replaceAll("LEATHER_", "").substring(0, 1).toUpperCase();
						String name = "Corrupted " + initial + armor.getType().name().replaceAll("LEATHER_", "").substring(1).toLowerCase();
						fast += plugin.getConfig().getInt("Other." + name + ".Speed Chance"); 
						slow += plugin.getConfig().getInt("Other." + name + ".Slow Chance");    
					}
				}
				if(a != 0) {
					if(a < 4) {
						Random r = new Random();
						// nextInt needs a positive bound, so the chances must sum above 0. With
						// speed 30 and slow 20, values 21 to 49 give speed (29 of 50) and 0 to 20
						// give slowness.
						int ran = r.nextInt(fast + slow);
						if(ran > slow) {
							// Three corrupted pieces give Speed II and one or two give Speed I. A
							// full set of four skips the roll and always gives Speed II.
							if(a == 3) player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 4 * 50, 1));
							else player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 4 * 50, 0));
						}
						else {
							player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 4 * 50, 0));
						}
					}
					else player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 4 * 50, 1));
				}
			}
		}
	}
	
	/**
	 * Same underwater test the move handler writes out inline: the block at eye level is flowing
	 * or still water.
	 */
	public boolean checkWater(Player player) {
		Material mat = player.getEyeLocation().getBlock().getType();
		if(mat != Material.WATER && mat != Material.STATIONARY_WATER) {
			return false;
		}
		return true;
	}
	
	/**
	 * An existing effect is only replaced when its remaining duration is shorter. The list change
	 * is saved at once.
	 */
	public void removeBreath(String path, Player player, PotionEffectType potion, int ticks) {
		// Acts only while the UUID is in the list at path, which checkBreath refills once the
		// player is out of water. Removing the UUID afterwards stops the grant from repeating
		// during the same dive.
		if(CustomConfig.get().getStringList(path).contains(player.getUniqueId().toString())) {
			if(player.hasPotionEffect(potion)) {
				if(player.getPotionEffect(potion).getDuration() < ticks) {
					player.removePotionEffect(potion);
					player.addPotionEffect(new PotionEffect(potion, ticks, 0));
				}
			}
			else
				player.addPotionEffect(new PotionEffect(potion, ticks, 0));
			ArrayList<String> players = new ArrayList<>(); 
			players.addAll(CustomConfig.get().getStringList(path));
			players.remove(player.getUniqueId().toString());
			CustomConfig.get().set(path, players);
			CustomConfig.get().options().copyDefaults(true);
			CustomConfig.save();
		}
	}

	/**
	 * Builds "Chunks.<world>.<block x>", for example "Chunks.world.-32". The chunk's z values are
	 * kept as an integer list under this path.
	 */
	public String toPath(Location l) {
		return "Chunks." + l.getWorld().getName() + "." + l.getBlockX();
	}

	/**
	 * Nether and End chunks each start a fixed set of ore tasks. Any other environment starts
	 * tasks only for those Heads entries whose names appear in the list below. Each ore gets its
	 * own repeating task with its configured amount.
	 */
	public void generate(World world, int x, int z) {
		if(world.getEnvironment() == World.Environment.NETHER) {
			startTimer("Fire Ore", x, z, world, plugin.getConfig().getInt("Ores.Fire Ore.Amount"));
			startTimer("Bone Ore", x, z, world, plugin.getConfig().getInt("Ores.Bone Ore.Amount"));
			startTimer("Explosive Ore", x, z, world, plugin.getConfig().getInt("Ores.Explosive Ore.Amount"));
			return;
		}
		if(world.getEnvironment() == World.Environment.THE_END) {
			startTimer("Pearl Fragment", x, z, world, plugin.getConfig().getInt("Ores.Pearl Fragment.Amount"));
			startTimer("Corrupted Ore", x, z, world, plugin.getConfig().getInt("Ores.Corrupted Ore.Amount"));
			startTimer("Hardened End Stone", x, z, world, plugin.getConfig().getInt("Ores.Hardened End Stone.Amount"));
			startTimer("Ice Ore", x, z, world, plugin.getConfig().getInt("Ores.Ice Ore.Amount"));
			return;
		}
		for(Heads head : Heads.values()) {
			if(head.getName().equals("Carrot Ore") || head.getName().equals("Petrified Wood") || head.getName().equals("Experience Ore") || head.getName().equals("Random Ore") || head.getName().equals("Potion Ore") || head.getName().equals("Health Ore") || head.getName().equals("Liquid Ore") || head.getName().equals("Ice Ore")) {
				startTimer(head.getName(), x, z, world, plugin.getConfig().getInt("Ores." + head.getName() + ".Amount"));
			}
		}
	}
	
	@EventHandler(priority=EventPriority.HIGHEST)
	private void onPlayerUse(PlayerInteractEvent e) {
		// Only right-clicks in the air with a skull item are handled.
		if(e.getAction() == Action.RIGHT_CLICK_AIR && e.getItem().getType() == Material.SKULL_ITEM) {
			if(ListenerClass.getSkullValue(e.getItem()) == null) {
				return;
			}
			// Goes on only for a Fire Crystal, Upgraded Pearl or Rush Pearl whose "Enabled" option
			// is set.
			if((ListenerClass.getSkullValue(e.getItem()).equals(getHeadText("Fire Crystal")) && plugin.getConfig().getBoolean("Ores.Fire Crystal.Enabled")) || (ListenerClass.getSkullValue(e.getItem()).equals(getHeadText("Upgraded Pearl")) && plugin.getConfig().getBoolean("Ores.Upgraded Pearl.Enabled")) || (ListenerClass.getSkullValue(e.getItem()).equals(getHeadText("Rush Pearl")) && plugin.getConfig().getBoolean("Ores.Rush Pearl.Enabled"))) {
				String head = "Upgraded Pearl";
				final Player player = e.getPlayer();
				if(ListenerClass.getSkullValue(e.getItem()).equals(getHeadText("Fire Crystal"))) {
					head = "Fire Crystal";
				}
				if(ListenerClass.getSkullValue(e.getItem()).equals(getHeadText("Rush Pearl"))) {
					// Ignored while this player's previous Rush Pearl is still running. Outside
					// creative mode, flight is allowed until the task ends.
					if(rush.contains(player.getUniqueId())) return;
					head = "Rush Pearl";
					rush.add(player.getUniqueId());
					
					if(player.getGameMode() != GameMode.CREATIVE) {
						player.setAllowFlight(true);
					}
				}
				final String h = head;
				if(player.getGameMode() != GameMode.CREATIVE) {
					e.getItem().setAmount(e.getItem().getAmount() - 1);
				}
				
				BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
				Random rand = new Random();
				// The random suffix keeps several uses by the same player in separate map entries.
				String key = player.getUniqueId().toString() + rand.nextInt();
				// Rush Pearl counts ticks (Time seconds ×20). The other two count steps of one
				// block per tick, up to Max Distance.
				if(h == "Rush Pearl") {
					time.put(key, plugin.getConfig().getInt("Ores." + head + ".Time") * 20);
				}
				else {
					time.put(key, plugin.getConfig().getInt("Ores." + head + ".Max Distance"));
				}
				
				// l is moved forward by the task each tick for Fire Crystal and Upgraded Pearl. It
				// stays at the throw position for Rush Pearl.
				final Location l = player.getEyeLocation();
				// Fire Crystal keeps the direction fixed at the throw, while Upgraded Pearl
				// follows the player's current look each tick.
				final Vector v = player.getEyeLocation().getDirection();
				
				taskID.put(key, scheduler.scheduleSyncRepeatingTask(plugin, () -> {
					if(h == "Fire Crystal")
						l.add(v);
					else if(h == "Upgraded Pearl")
						l.add(player.getEyeLocation().getDirection());
					// Keeps going while the counter is not zero and the path is open. For the
					// crystal and pearl, the block at l must be transparent. For Rush Pearl, the
					// block one step ahead of the player's feet in the look direction must be
					// transparent.
					if(time.get(key) != 0 && (l.getBlock().getType().isTransparent() || h == "Rush Pearl") && (!(h == "Rush Pearl") || player.getLocation().add(player.getEyeLocation().getDirection()).getBlock().getType().isTransparent())) {
						// A Fire Crystal turns flowing water it passes into cobblestone and
						// flowing lava into obsidian, and keeps going.
						if((l.getBlock().getType() == Material.WATER || l.getBlock().getType() == Material.LAVA) && h == "Fire Crystal") {
							if(l.getBlock().getType() == Material.WATER)
								l.getBlock().setType(Material.COBBLESTONE, true);
							else
								l.getBlock().setType(Material.OBSIDIAN, true);
							l.getWorld().spawnParticle(Particle.SMOKE_LARGE, l, 0);
						}
						else {
							if(h == "Upgraded Pearl") {
								l.getWorld().spawnParticle(Particle.BLOCK_CRACK, l, 0, 0, 0, 0, 20, new MaterialData(Material.PURPLE_GLAZED_TERRACOTTA));
							}
							else if(h == "Rush Pearl") {
								// Warns every 40 ticks with the seconds left; for example, 200
								// ticks shows 10.
								if(time.get(key) % 40 == 0) {
									player.sendMessage(CreateLang.getString(null, "Rush Pearl Warning").replace("[time]", Integer.toString(time.get(key) / 20)));
								}
								// Sets the player's velocity each tick to twice the look
								// direction, so the player can steer the flight.
								player.setVelocity(player.getEyeLocation().getDirection().multiply(2));
								
								l.getWorld().spawnParticle(Particle.BLOCK_CRACK, player.getLocation(), 0, 0, 0, 0, 20, new MaterialData(Material.REDSTONE_BLOCK));
							}
							else
								l.getWorld().spawnParticle(Particle.FLAME, l, 0);
						}
						time.put(key, time.get(key) - 1);
					}
					else {
						// The pearl lands the player one block back from where it stopped, facing
						// the current look direction, which keeps them out of the blocking block.
						if(h == "Upgraded Pearl") {
							l.setDirection(player.getEyeLocation().getDirection());
							player.teleport(l.add(player.getEyeLocation().getDirection().multiply(-1)));
						}
						else if(h == "Rush Pearl") {
							rush.remove(player.getUniqueId());
							// A Rush Pearl that ran out of time sends the player back to the eye
							// location where it was used. If an obstacle ended it early, the
							// player stays where they are.
							if(time.get(key) == 0) {
								player.teleport(l);
							}
							if(player.getGameMode() != GameMode.CREATIVE) {
								player.setAllowFlight(false);
							}
							
						}
						else
							player.getWorld().createExplosion(l.getX(), l.getY(), l.getZ(), (float) plugin.getConfig().getDouble("Ores.Fire Crystal.Size"), plugin.getConfig().getBoolean("Ores.Fire Crystal.Fire"), plugin.getConfig().getBoolean("Ores.Fire Crystal.Break Blocks"));
						// Every ending path stops the task and clears its map entries.
						cancelTask(key);
					}
				}, 0L , 1L));
			}
		}
	}
	
	/**
	 * taskID must hold the key. The task is cancelled and both its counter and id entries are
	 * removed.
	 */
	private void cancelTask(String key) {
		Bukkit.getScheduler().cancelTask(taskID.get(key));
		time.remove(key);
		taskID.remove(key);
	}
	
	/**
	 * Visits every block of the 16×16×256 chunk. A skull is recognised as an ore when the texture
	 * of an item it would drop equals any Heads texture. It is then set, without physics, to
	 * netherrack, end stone or stone according to the environment.
	 */
	public static void removeOres(Chunk chunk) {
		List<Integer> list = IntStream.rangeClosed(0, 15).boxed().collect(Collectors.toList());
		List<Integer> yList = IntStream.rangeClosed(0, 255).boxed().collect(Collectors.toList());
		for(int x : list) {
			for(int z : list) {
				for(int y : yList) {
					Block block = chunk.getBlock(x, y, z);
					if(block != null && block.getType() == Material.SKULL) {
						for(ItemStack it : block.getDrops()) {
							for(Heads head : Heads.values()) {
								if(ListenerClass.getSkullValue(it) != null && ListenerClass.getSkullValue(it).equals(head.getTexture())) {
									if(chunk.getWorld().getEnvironment() == World.Environment.NETHER)
										block.setType(Material.NETHERRACK, false);
									else if(chunk.getWorld().getEnvironment() == World.Environment.THE_END)
										block.setType(Material.ENDER_STONE, false);
									else
										block.setType(Material.STONE, false);
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Adds the UUID to the list at path if it is missing and saves. This lets the next
	 * removeBreath call grant the effect again.
	 */
	public void checkBreath(String path, UUID uuid) {
		if(!CustomConfig.get().getStringList(path).contains(uuid.toString())) {
			ArrayList<String> players = new ArrayList<>();
			players.addAll(CustomConfig.get().getStringList(path));
			players.add(uuid.toString());
			CustomConfig.get().set(path, players);
			CustomConfig.get().options().copyDefaults(true);
			CustomConfig.save();
		}
	}
	
	@EventHandler(priority=EventPriority.HIGHEST)
	public void onEntityHurt(EntityDamageEvent e) {
		// Only fire, burning, lava and magma-floor damage are handled.
		if(e.getCause() == EntityDamageEvent.DamageCause.FIRE || e.getCause() == EntityDamageEvent.DamageCause.FIRE_TICK || e.getCause() == EntityDamageEvent.DamageCause.LAVA || e.getCause() == EntityDamageEvent.DamageCause.HOT_FLOOR) {
			if(e.getEntity() instanceof LivingEntity) {
				LivingEntity en = (LivingEntity) e.getEntity();
				if(en.getEquipment().getBoots() != null) {
					if(en.getEquipment().getBoots().getType() == Material.LEATHER_BOOTS) {
						LeatherArmorMeta bootsMeta = (LeatherArmorMeta) en.getEquipment().getBoots().getItemMeta();
						// The boots are identified by maroon leather colour plus their first lore
						// line.
						if(bootsMeta.getColor().equals(Color.MAROON) && Main.langEquals(bootsMeta.getLore().get(0), "Noncombustible Boots Lore 1")) {
							PotionEffectType potion = PotionEffectType.FIRE_RESISTANCE;
							int ticks = plugin.getConfig().getInt("Other.Noncombustible Boots.Seconds") * 20;
						
							// Fire resistance is added only if absent, so an existing effect is
							// not shortened or reset.
							if(!en.hasPotionEffect(potion)) {
								en.addPotionEffect(new PotionEffect(potion, ticks, 0));
							}
							
							// Every fire hit is cancelled while these boots are worn and costs one
							// point of durability. At 65 the boots are replaced with air.
							e.setCancelled(true);
							e.getEntity().getWorld().spawnParticle(Particle.LAVA, e.getEntity().getLocation(), 6);
							
							if(en.getEquipment().getBoots().getDurability() + 1 == 65) {
								en.getEquipment().setBoots((new ItemStack(Material.AIR)));
								e.getEntity().getWorld().playSound(e.getEntity().getLocation(), Sound.ENTITY_ITEM_BREAK, 10f, 0f);
								
								return;
							}
							else {
								en.getEquipment().getBoots().setDurability((short) (en.getEquipment().getBoots().getDurability() + 1));
								en.getEquipment().getBoots().setItemMeta(bootsMeta);
							}
						}
					}
				}
			}
		}
	}
	
	@EventHandler(priority=EventPriority.HIGHEST)
	public void onPickuse(BlockDamageEvent e) {
		if(!e.isCancelled()) {
			// Outside creative mode, or in creative when "Drop in Creative" is on.
			if(e.getPlayer().getGameMode() != GameMode.CREATIVE || plugin.getConfig().getBoolean("Drop in Creative")) {
				if(e.getBlock() != null && e.getBlock().getType() != null && e.getBlock().getType() == Material.SKULL) {
					// Instant breaking applies only when the main-hand material is listed under
					// "Tools" and the skull's drop texture matches a known head.
					if(plugin.getConfig().getStringList("Tools").contains(e.getPlayer().getInventory().getItemInMainHand().getType().name())) {
						for(final Heads head : Heads.values()) {
							for(ItemStack it : e.getBlock().getDrops()) {
								if(head.getTexture().equals(getSkullValue(it))) {
									e.setInstaBreak(true);
									e.getPlayer().getWorld().playSound(e.getPlayer().getLocation(), Sound.BLOCK_STONE_BREAK, 10.0f, 1.0f);
								}
							}
						}
					}
				}
			}
		}
	}
	
	@EventHandler(priority=EventPriority.HIGHEST)
	public void onBreakBlock(BlockBreakEvent e) {
		if(e.isCancelled()) {
			return;
		}
		if(e.getPlayer().getGameMode() == GameMode.CREATIVE && !plugin.getConfig().getBoolean("Drop in Creative")) {
			return;
		}
		// The first head whose texture matches the skull's drop decides the loot. Vanilla breaking
		// is cancelled and the block is cleared here instead.
		if(e.getBlock() != null && e.getBlock().getType() != null && e.getBlock().getType() == Material.SKULL) {
			for(final Heads head : Heads.values()) {
				for(ItemStack it : e.getBlock().getDrops()) {
					if(head.getTexture().equals(getSkullValue(it))) {
						e.setCancelled(true);
						e.getBlock().setType(Material.AIR); 
						// By default the drop is the ore head item itself, which is also what Silk
						// Touch gives when the "Silk Touch" option is on.
						ItemStack h = items.getStack(head.getName(), ChatColor.YELLOW + head.getName(), 1);
						Random ran = new Random();
						Location l = e.getBlock().getLocation();
						if(e.getPlayer().getInventory().getItemInMainHand().containsEnchantment(Enchantment.SILK_TOUCH) && plugin.getConfig().getBoolean("Silk Touch")) {
							h = this.items.getStack(head.getName(), ChatColor.YELLOW + head.getName(), 1);
						}
						else {
							
							if(head.getName() == "Experience Ore") {
								// Experience is uniform from MinXP to MaxXP inclusive; Min 2 and
								// Max 5 give 2 + nextInt(4), so 2 to 5. Only the orb is spawned,
								// with no item drop.
								int exp = plugin.getConfig().getInt("Ores.Experience Ore.MinXP") + ran.nextInt(1 + plugin.getConfig().getInt("Ores.Experience Ore.MaxXP") - plugin.getConfig().getInt("Ores.Experience Ore.MinXP"));
								ExperienceOrb orb = (ExperienceOrb) e.getBlock().getWorld().spawnEntity(l, EntityType.EXPERIENCE_ORB);
								orb.setExperience(exp);
								return;
							}
							else if(head.getName() == "Random Ore") {
								// Values 0 to 47: 38 to 47 give gold ore, 28 to 37 coal, 18 to 27
								// redstone with amount chance - 17 (1 to 10), 8 to 17 iron ore,
								// and 0 to 7 a diamond.
								int chance = ran.nextInt(48);
								if(chance > 37)
									h = new ItemStack(Material.GOLD_ORE);
								else if(chance > 27)
									h = new ItemStack(Material.COAL);
								else if(chance > 17)
									h = new ItemStack(Material.REDSTONE, chance - 17);
								else if(chance > 7)
									h = new ItemStack(Material.IRON_ORE);
								else
									h = new ItemStack(Material.DIAMOND);
							}
							else if(head.getName() == "Potion Ore") {
								// A splash potion with one random allowed effect is thrown at the
								// block. Its amplifier is Strength + 1 and its duration is
								// Duration seconds ×20. Nothing else drops.
								PotionEffectType type = randomEffect(ran);
								
								ItemStack itemStack = new ItemStack(Material.SPLASH_POTION);
								final PotionMeta potionMeta = (PotionMeta) itemStack.getItemMeta();
								potionMeta.addCustomEffect(new PotionEffect(type, 20 * plugin.getConfig().getInt("Ores.Potion Ore.Duration"), 1 + plugin.getConfig().getInt("Ores.Potion Ore.Strength")), true);
								itemStack.setItemMeta(potionMeta);
								
								ThrownPotion thrownPotion = (ThrownPotion) e.getBlock().getWorld().spawnEntity(e.getBlock().getLocation(), EntityType.SPLASH_POTION);
								thrownPotion.setItem(itemStack);
								return;
							}
							else if(head.getName() == "Hardened End Stone" && e.getPlayer() != null && e.getPlayer().getInventory().getItemInMainHand().getType() == Material.DIAMOND_PICKAXE) {
								List<String> items = plugin.getConfig().getStringList("Ores.Hardened End Stone.Items");
								// With a diamond pickaxe, one material name is picked at random
								// from the configured list. Any other tool keeps the default head
								// drop.
								h = new ItemStack(Material.getMaterial(items.get(ran.nextInt(items.size()))));
							}
							else if(head.getName() == "Bone Ore") {
								// The count is uniform from Min to Max Bonemeal inclusive. Three
								// or more become whole bones, with the remainder as bone meal (ink
								// sack data 15). For example, 7 gives 2 bones and 1 bone meal, 1
								// to 2 give only bone meal, and below 1 gives one bone.
								int bone = (plugin.getConfig().getInt("Ores.Bone Ore.Min Bonemeal") + ran.nextInt(1 + plugin.getConfig().getInt("Ores.Bone Ore.Max Bonemeal") - plugin.getConfig().getInt("Ores.Bone Ore.Min Bonemeal")));
								if(bone >= 1) {
									if(bone >= 3) {
										int b = bone % 3;
										h = new ItemStack(Material.BONE, (bone - b) / 3);
										if(b >= 1)
											e.getBlock().getWorld().dropItemNaturally(l, new ItemStack(Material.INK_SACK, b, (short) 15));
									}
									else
										h = new ItemStack(Material.INK_SACK, bone, (short) 15);
								}
								else {
									h = new ItemStack(Material.BONE);
								}
							}
							else if(head.getName() == "Explosive Ore"){
								// Spaces in the configured tool name become underscores before a
								// case-insensitive match, so "Diamond Pickaxe" matches
								// DIAMOND_PICKAXE. With any other tool it explodes, and the head
								// still drops.
								if(!e.getPlayer().getInventory().getItemInMainHand().getType().name().equalsIgnoreCase(plugin.getConfig().getString("Ores.Explosive Ore.Correct Tool").replace(' ', '_'))) {
									l.getWorld().createExplosion(l, (float) plugin.getConfig().getDouble("Ores.Explosive Ore.Explosion"), plugin.getConfig().getBoolean("Ores.Explosive Ore.Fire"));
								}
							}
						}
						e.getBlock().getWorld().dropItemNaturally(l, h);
						return;
					}
				}
			}
		}
	}
	
	/**
	 * Draws uniformly from all effect types and draws again while the result's name is in "Banned
	 * Potions".
	 */
	public PotionEffectType randomEffect(Random ran) {
		PotionEffectType[] effects = PotionEffectType.values();
		PotionEffectType type = effects[ran.nextInt(effects.length)];
		if(plugin.getConfig().getList("Ores.Potion Ore.Banned Potions").contains(type.getName())) {
			type = this.randomEffect(ran);
		}
		
		return type;
	}
	
	public void ListenerClassConfig(Main plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Used by ore-generation tasks: it cancels the task and drops its time and tries counters.
	 */
	public static void stopTimer(String key) {
		Bukkit.getScheduler().cancelTask(taskID.get(key));
		time.remove(key);
		tries.remove(key);
	}

	public static Main getInstance() {
		return Main.instance;
	}
	
	public void startTimer(String name, int x, int z, World world, int amount) {
		//Repeatedly picks random blocks in the chunk and turns suitable ones into the ore head
		//from x+1 to x+14, and z+1 to z+14
		BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
		Random rand = new Random();
		// The random suffix keeps tasks with the same world, corner and ore in separate entries.
		String key = world.getName() + x + z + name + rand.nextInt();
		time.put(key, amount);
		// Allows three attempts per ore. For example, an amount of 4 places at most 4 ores in at
		// most 12 tries, one try every 2 ticks.
		tries.put(key, amount * 3);
		taskID.put(key, scheduler.scheduleSyncRepeatingTask(plugin, () -> {
			// Stops when ores or attempts run out, or when the ore is disabled in the config at
			// any tick.
			if(tries.get(key) != 0 && time.get(key) != 0 && plugin.getConfig().getBoolean("Ores." + name + ".Enabled")) {
				// nextInt(14) gives 0 to 13, so offsets fall between 1 and 14 and leave a
				// one-block margin inside the chunk.
				int rand1 = rand.nextInt(14);
				int rand2 = rand.nextInt(14);
				
				// Height is uniform from MinY to MaxY inclusive.
				int randy = plugin.getConfig().getInt("Ores." + name + ".MinY") + rand.nextInt(1 + plugin.getConfig().getInt("Ores." + name + ".MaxY") - plugin.getConfig().getInt("Ores." + name + ".MinY"));
				int randx = 1 + rand1 + x;
				int randz = 1 + rand2 + z;
				Block block = world.getBlockAt(randx, randy, randz);
				// Only stone, netherrack or end stone are replaced, and only a successful
				// placement uses up one ore.
				if(block.getType() == Material.STONE || block.getType() == Material.NETHERRACK || block.getType() == Material.ENDER_STONE) {
					setHead(block, name);
					time.put(key, time.get(key) - 1);
				}
				tries.put(key, tries.get(key) - 1);
			}
			else {
				stopTimer(key);
			}
		}, 0L , 2L));
	}
	
	@EventHandler
	public void onInventoryDrag(InventoryDragEvent e) {
		if(!e.getView().getTitle().equals(ChatColor.DARK_GREEN + "More Ores Items")) 
			return;
		
	    // A raw slot below the top inventory's size belongs to the menu, and any drag touching one
	    // is cancelled.
	    for (Integer slot : e.getRawSlots()) {
	        if(e.getView().getTopInventory().getSize() > slot) {
	        	e.setCancelled(true);
				if(e.getOldCursor() == null)
					return;
				// A cursor below 64 gains one if it matches the slot's item; otherwise it becomes
				// that item, as addOne decides.
				if(e.getOldCursor().getAmount() < 64) {
					e.setCursor(addOne(e.getOldCursor(), e.getView().getItem(slot)));
	        	}
	        	return;
	        }
	    }
	}
	
	@EventHandler(priority=EventPriority.HIGHEST)
	public void onInventoryClick(InventoryClickEvent e) {
		if(e.getView().getTitle().equals(ChatColor.DARK_GREEN + "More Ores Items")) {
			// Blocks double clicks and shift clicks from the player's inventory, which could move
			// items into or out of the menu.
			if(e.getClick() == ClickType.DOUBLE_CLICK || ((e.getClick() == ClickType.SHIFT_LEFT || e.getClick() == ClickType.SHIFT_RIGHT) && e.getClickedInventory().getType() == InventoryType.PLAYER)) {
				e.setCancelled(true);
				return;
			}
			// Clicks in the menu are always cancelled, so its items never leave. Shift-left gives
			// a copy to the player, middle click puts a stack of 64 on the cursor, and left click
			// adds one to the cursor.
			if(e.getClickedInventory() != null && e.getClickedInventory().getType() == InventoryType.CHEST) {
				e.setCancelled(true);
				if(e.getCurrentItem() == null)
					return;
				if(e.getClick() == ClickType.SHIFT_LEFT) {
					e.getWhoClicked().getInventory().addItem(e.getCurrentItem());
				}
				else if(e.getClick() == ClickType.MIDDLE) {
					ItemStack clicked = e.getCurrentItem().clone();
					clicked.setAmount(64);
					e.setCursor(clicked); 
				}
				else if(e.getClick() == ClickType.LEFT && e.getCursor().getAmount() != 64) {
					e.setCursor(addOne(e.getCursor(), e.getCurrentItem()));
				}
				return;
			}
		}
		if(e.isCancelled())
			return;
		// Outside the menu, clicking a Pure Corruption head on the cursor onto a sword corrupts
		// that sword.
		if(e.getCursor() != null && e.getCursor().getType() == Material.SKULL_ITEM) {
			if(ListenerClass.getSkullValue(e.getCursor()) == null) {
				return;
			}
			if(ListenerClass.getSkullValue(e.getCursor()).equals(getHeadText("Pure Corruption"))) {
				if(e.getCurrentItem() == null || !e.getCurrentItem().getType().name().contains("SWORD")) {
					return;
				}
				ItemStack sword = e.getCurrentItem().clone();
				ItemMeta m = sword.getItemMeta();
				List<String> lore = new ArrayList<>();
				if(m.hasLore()) {
					// A sword that already has the corrupted line is left alone, and the head is
					// not used.
					if(m.getLore().contains(CreateLang.getString(ChatColor.DARK_PURPLE, "Corrupted"))) {
						return;
					}
					lore.addAll(m.getLore());
				}
				lore.add(CreateLang.getString(ChatColor.DARK_PURPLE, "Corrupted"));
				m.setLore(lore);
				sword.setItemMeta(m);
				
				ItemStack remaining = e.getCursor().clone();
				// One head is used per sword; the rest of the stack stays on the cursor.
				remaining.setAmount(remaining.getAmount() - 1);
				if(e.getWhoClicked().getGameMode() == GameMode.CREATIVE) {
					if(!e.getWhoClicked().getInventory().addItem(remaining).isEmpty()) {
						e.getView().setCursor(remaining);
					}
				}
				e.setCursor(remaining);
				// Cancelled so the vanilla click does not swap the cursor and the slot; the
				// corrupted copy then takes the slot.
				e.setCancelled(true);
				
				e.setCurrentItem(sword);
			}
		}
	}
	
	@EventHandler
	public void ChunkPopulate(ChunkPopulateEvent e) {
		//Only runs while region mode is on
		if(region) {
			//Converts the chunk to the coords for that block in the chunk in the top corner
			int x = 16 * e.getChunk().getX();
			int z = 16 * e.getChunk().getZ();
			//Gets the block of the location, and the location
			Location l = e.getWorld().getBlockAt(x, 100, z).getLocation();
			String path = toPath(l);
			
			//If the chunk has already been handled
			if(ChunkL.isChunkLoc(l) || CustomConfig.isInConfig(path, z)) {
				//if Pregeneration Mode is enabled
				if(plugin.getConfig().getBoolean("Pregeneration Mode")) {
					generate(e.getWorld(), x, z);
				}
				else {
					if(ChunkL.isChunkLoc(l)) chunkLoc.remove(l);
					if(CustomConfig.isInConfig(path, z)) {
						List<Integer> list = CustomConfig.get().getIntegerList(path);
						// Passing an Integer object removes the value z instead of the item at
						// index z.
						list.remove(Integer.valueOf(z));
						CustomConfig.get().set(path, list);
					}
				}
			}
		}
	}
	
	/**
	 * Works on a copy of stack. When both stacks share type and display name, the copy grows by
	 * one (10 emeralds become 11). Otherwise compare itself is returned, so the cursor switches to
	 * the clicked item.
	 */
	private ItemStack addOne(ItemStack stack, ItemStack compare) {
		ItemStack item = stack.clone();
		if(item != null && compare != null && item.getType() == compare.getType() && item.getItemMeta().getDisplayName().equals(compare.getItemMeta().getDisplayName())) {
			item.setAmount(item.getAmount() + 1);
			return item;
		}
		else
			return compare;
	}
	
	/**
	 * Reads the textures value of a skull's profile through its private profile field. Returns
	 * null for non-skulls, a skull without a profile or a profile without textures; with several
	 * textures properties the last one is returned.
	 */
	public static String getSkullValue(ItemStack head) {
		//Checks if it is a skull
		if(head.getType() != Material.SKULL && head.getType() != Material.SKULL_ITEM) {
			return null;
		}
		SkullMeta headMeta = (SkullMeta) head.getItemMeta();
		String texture = null;
		//Reads the profile of the skull
		try {
			//Gets the field of the skull's meta
			final Field profileField = headMeta.getClass().getDeclaredField("profile");
			
			//Makes the private field accessible
			profileField.setAccessible(true);
			
			//Gets the profile from the headMeta
			final GameProfile profile = (GameProfile) profileField.get(headMeta);
			
			// Either a missing profile or a missing textures entry means no custom texture.
			if(profile == null || profile.getProperties().get("textures") == null) {
				return null;
			}
			
			//Gets the texture properties of the head
			Collection<Property> properties = profile.getProperties().get("textures");
			//For each of the properties (there should be one)
			for(Property property : properties) {
				//Gets the value of the property
				texture = property.getValue();
			}
			
			//Returns the value
			return texture;
		}
		catch (IllegalArgumentException error) {
			error.printStackTrace();
		}
		catch (NoSuchFieldException error) {
			error.printStackTrace();
		}
		catch (SecurityException error) {
			error.printStackTrace();
		}
		catch (IllegalAccessException error) {
			error.printStackTrace();
		}
		// Reached only after a reflection failure, and texture is still null at that point.
		return texture;
	}
	
	/**
	 * Returns the texture of the first Heads entry whose name matches ignoring case, or null if
	 * none does. A null makes every equals check against it false.
	 */
	private String getHeadText(String name) {
		for(Heads head : Heads.values()) {
			if(head.getName().equalsIgnoreCase(name)) {
				return head.getTexture();
			}
		}
		
		//No head with that name
		return null;
	}
	
	/**
	 * Places a player-type skull without physics and gives it a fresh profile carrying the texture
	 * for name. If reflection fails, the block stays a skull without that texture.
	 */
	public void setHead(Block b, String name) {
		//Sets the block's type to "SKULL"
		b.setType(Material.SKULL, false);
		
		final Skull skull = (Skull) b.getState();
		
		//Sets the skull to a player type
		skull.setSkullType(SkullType.PLAYER);
		
		//Makes a profile on the skull
		try {
			//Constructs a new game profile with a random UUID
			final GameProfile profile = new GameProfile(UUID.randomUUID(), null);
			
			//Adds the texture to the GameProfile
			profile.getProperties().put("textures", new Property("textures", getHeadText(name)));
			
			//Gets the field for the skull
			final Field profileField = skull.getClass().getDeclaredField("profile");
			
			//Makes the private field accessible
			profileField.setAccessible(true);
			
			//Sets the profile of the skull
			profileField.set(skull, profile);
		}
		catch (IllegalArgumentException error) {
			error.printStackTrace();
		}
		catch (NoSuchFieldException error) {
			error.printStackTrace();
		}
		catch (SecurityException error) {
			error.printStackTrace();
		}
		catch (IllegalAccessException error) {
			error.printStackTrace();
		}
		
		// Writes the state back without forcing and without physics updates.
		skull.update(false, false);
	}
	
	/**
	 * Creates the shared instance on first call and returns the same one after that.
	 */
	public static ListenerClass get() {
		if(instance == null)
			instance = new ListenerClass();
		return instance;
	}
}
