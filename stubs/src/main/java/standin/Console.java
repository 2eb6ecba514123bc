// Stand-in for the stand-in host: the console (loads the mod, starts the integrated server, reads one command a line).
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public final class Console {
    private final MinecraftServer server;
    private boolean stopped;

    private Console(MinecraftServer server) {
        this.server = server;
    }

    /** README's start command: `standin.Console [world folder]` (default run/world). */
    public static void main(String[] args) throws IOException {
        Console console = start(Paths.get(args.length > 0 ? args[0] : "run/world"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (!console.stopped && (line = in.readLine()) != null) {
            console.exec(line);
        }
        console.stop();
    }

    /** Loads the mod (with the client) unless it is loaded already, then creates and starts the server. */
    public static Console start(Path worldDir) {
        if (!Loader.isLoaded()) Loader.load(true);
        MinecraftServer server = new MinecraftServer(worldDir);
        server.start();
        return new Console(server);
    }

    public MinecraftServer server() {
        return server;
    }

    /** stop: ServerStoppingEvent, players saved, world saved, ServerStoppedEvent. */
    public void stop() {
        if (stopped) return;
        stopped = true;
        server.stop();
    }

    /** Runs one console line as typed; every error is one line and the console goes on. */
    public void exec(String line) {
        String text = line.strip();
        if (text.isEmpty() || text.startsWith("#") || stopped) return;
        try {
            if (!text.startsWith("/") && hand(text)) return;
            command(CommandSourceStack.console(server), text.startsWith("/") ? text.substring(1) : text);
        } catch (Failure f) {
            Out.line(f.getMessage());
        } catch (RuntimeException | LinkageError e) {
            e.printStackTrace();
            Out.line("Error: " + e);
        }
    }

    // ---- the players' hands and the host's own commands ----

    private boolean hand(String text) {
        String[] a = text.split("\\s+");
        switch (a[0]) {
            case "join" -> {
                need(a, 2, "join <name>");
                ServerPlayer p = server.m_6846_().join(a[1]);
                Out.line(p.m_36316_().getName() + " joined the game");
            }
            case "leave" -> {
                need(a, 2, "leave <name>");
                ServerPlayer p = player(a[1]);
                server.m_6846_().remove(p);
                Out.line(p.m_36316_().getName() + " left the game");
            }
            case "chat" -> {
                need(a, 3, "chat <player> <text>");
                ServerPlayer p = player(a[1]);
                String raw = text.split("\\s+", 3)[2];
                ServerChatEvent event = new ServerChatEvent(p, raw, Component.m_237113_(raw));
                if (!MinecraftForge.EVENT_BUS.post(event)) {
                    Out.line("[chat all] <" + p.m_36316_().getName() + "> " + event.getMessage().getString());
                }
            }
            case "sneak" -> {
                need(a, 3, "sneak <player> on|off");
                ServerPlayer p = player(a[1]);
                boolean on = onOff(a[2]);
                p.m_20260_(on);
                Out.line(name(p) + (on ? " is sneaking" : " stopped sneaking"));
            }
            case "block" -> {
                need(a, 3, "block <player> on|off");
                ServerPlayer p = player(a[1]);
                if (onOff(a[2])) {
                    InteractionHand hand = p.m_21206_().m_41720_() instanceof ShieldItem ? InteractionHand.OFF_HAND
                            : p.m_21205_().m_41720_() instanceof ShieldItem ? InteractionHand.MAIN_HAND : null;
                    if (hand == null) throw new Failure(name(p) + " holds no shield");
                    // As the game's use of an item: a shield on cooldown is not raised.
                    if (p.m_36335_().isOnCooldown(p.m_21120_(hand).m_41720_())) throw new Failure(name(p) + "'s shield is cooling down");
                    p.m_6672_(hand);
                    Out.line(name(p) + " raises the shield");
                } else {
                    p.m_5810_();
                    Out.line(name(p) + " lowers the shield");
                }
            }
            case "use" -> {
                need(a, 3, "use <player> <entity> [off]");
                ServerPlayer p = player(a[1]);
                Entity target = entity(CommandSourceStack.console(server).withEntity(p), a[2]);
                InteractionHand hand = a.length > 3 && a[3].equals("off") ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
                PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(p, hand, target);
                InteractionResult result = MinecraftForge.EVENT_BUS.post(event) ? event.getCancellationResult() : target.m_6096_(p, hand);
                Out.line(name(p) + " used " + name(target) + " (" + (hand == InteractionHand.MAIN_HAND ? "main hand" : "off hand") + "): " + result);
            }
            case "throw" -> {
                need(a, 5, "throw <witch> potion <target> <effect>");
                if (!a[2].equals("potion")) throw new Failure("Usage: throw <witch> potion <target> <effect>");
                throwPotion(entity(CommandSourceStack.console(server), a[1]), a[3], a[4]);
            }
            case "key" -> {
                need(a, 3, "key <player> <key>");
                Client.key(player(a[1]), a[2]);
            }
            case "curio" -> {
                need(a, 3, "curio <player> <item>");
                Client.curio(player(a[1]), new ItemStack(lookup(ForgeRegistries.ITEMS, a[2], "item")));
            }
            case "tick" -> {
                int n = a.length > 1 ? integer(a[1]) : 1;
                for (int i = 0; i < n; i++) {
                    server.tick();
                    Client.tick(server);
                }
            }
            case "render" -> Client.render();
            case "title" -> Client.title();
            case "stop" -> {
                Out.line("Stopping the server");
                stop();
            }
            default -> {
                return false;
            }
        }
        return true;
    }

    /** A witch's splash potion: thrown (EntityJoinLevelEvent), hits the target (ProjectileImpactEvent), applies its effect. */
    private void throwPotion(Entity thrower, String targetName, String effectId) {
        if (!(thrower instanceof LivingEntity owner)) throw new Failure(name(thrower) + " cannot throw");
        Entity target = entity(CommandSourceStack.console(server).withEntity(thrower), targetName);
        MobEffect effect = lookup(ForgeRegistries.MOB_EFFECTS, effectId, "effect");
        ServerLevel level = (ServerLevel) thrower.m_9236_();
        ThrownPotion potion = new ThrownPotion(level, owner);
        // The potion is posted as hitting the target at once, without flying, and only the named
        // target is considered; in the game a splash potion lands after flight and affects every
        // living entity in its splash area, with strength falling off by distance.
        potion.m_6034_(target.m_20185_(), target.m_20186_() + 1.0, target.m_20189_());
        String what = name(owner) + " threw a splash potion of " + ForgeRegistries.MOB_EFFECTS.getKey(effect) + " at " + name(target);
        if (!level.m_7967_(potion)) {
            Out.line(what + ": the potion did not enter the level");
            return;
        }
        boolean canceled = MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent(potion, new EntityHitResult(target)));
        String kind = ForgeRegistries.MOB_EFFECTS.getKey(effect).toString();
        String outcome;
        if (canceled) {
            outcome = "impact canceled";
        } else if (!(target instanceof LivingEntity living)) {
            outcome = "no effect";
        } else if (kind.equals("minecraft:instant_damage")) {
            // Harming: 6 damage a level, as indirect magic from the potion and its thrower.
            outcome = living.m_6469_(level.m_269111_().indirectMagic(potion, owner), 6) ? "hurt" : "no damage";
        } else if (kind.equals("minecraft:instant_health")) {
            // Instant health heals a fixed 4 here, and harming above deals a fixed 6, whatever the
            // potion's level; the game doubles both for each amplifier level, so a level II potion
            // heals 8 or deals 12.
            living.m_5634_(4);
            outcome = "healed";
        } else {
            // A direct hit gives the potion's full duration (the witch's poison 0:45, slowness and weakness 1:30).
            int duration = kind.equals("minecraft:slowness") || kind.equals("minecraft:weakness") ? 1800 : 900;
            // Applied by the potion itself, as the game's splash is (the mod looks for ThrownPotion on the call stack).
            outcome = potion.splash(living, new MobEffectInstance(effect, duration, 0, false, true)) ? "applied" : "not applied";
        }
        potion.m_146870_();
        Out.line(what + ": " + outcome);
    }

    // ---- vanilla commands; the rest goes to the Brigadier dispatcher (the mod's commands) ----

    private void command(CommandSourceStack source, String line) {
        String[] a = line.strip().split("\\s+");
        switch (a[0]) {
            case "gamerule" -> gamerule(source, line, a);
            case "summon" -> summon(source, a);
            case "give" -> give(source, a);
            case "item" -> item(source, a);
            case "enchant" -> enchant(source, a);
            case "effect" -> effect(source, a);
            case "damage" -> damage(source, a);
            case "kill" -> {
                Entity e = a.length > 1 ? entity(source, a[1]) : self(source);
                String n = name(e);
                e.m_6074_();
                feedback(source, "Killed " + n);
            }
            case "tp", "teleport" -> teleport(source, a);
            case "setblock" -> setblock(source, a);
            case "data" -> {
                if (a.length < 4 || !a[1].equals("get") || !a[2].equals("entity")) throw new Failure("Usage: /data get entity <target>");
                Entity e = entity(source, a[3]);
                feedback(source, name(e) + " has the following entity data: " + e.m_20240_(new net.minecraft.nbt.CompoundTag()));
            }
            case "execute" -> {
                // execute as <target> run <command>
                if (a.length < 5 || !a[1].equals("as") || !a[3].equals("run")) throw new Failure("Usage: /execute as <target> run <command>");
                // Only the `as ... run` form of execute is read here, while the game's execute
                // also chains at, positioned, if, unless and other subcommands before run.
                Entity e = entity(source, a[2]);
                String rest = line.strip().split("\\s+", 5)[4];
                command(source.withEntity(e), rest.startsWith("/") ? rest.substring(1) : rest);
            }
            default -> server.m_129892_().performPrefixedCommand(source, line);
        }
    }

    private void gamerule(CommandSourceStack source, String line, String[] a) {
        need(a, 2, "/gamerule <rule> [value]");
        GameRules.Key<?> key = GameRules.keyByName(a[1]);
        if (key == null) {
            // The mod's own "gamerule ..." literals live in the dispatcher.
            try {
                server.m_129892_().getDispatcher().execute(line, source);
            } catch (CommandSyntaxException e) {
                throw new Failure("Unknown game rule: " + a[1]);
            }
            return;
        }
        GameRules.Value<?> value = server.m_129783_().m_46469_().valueOf(key);
        if (a.length == 2) {
            feedback(source, "Gamerule " + a[1] + " is currently set to: " + value.serialize());
            return;
        }
        try {
            value.setFrom(a[2]);
        } catch (IllegalArgumentException e) {
            throw new Failure(e.getMessage());
        }
        feedback(source, "Gamerule " + a[1] + " is now set to: " + value.serialize());
    }

    private void summon(CommandSourceStack source, String[] a) {
        need(a, 2, "/summon <type> [x y z] [name] [powered]");
        EntityType<?> type = lookup(ForgeRegistries.ENTITY_TYPES, a[1], "entity type");
        Vec3 at = source.getPosition();
        int i = 2;
        // /summon here takes bare coordinates, then a custom name and the word powered, in place
        // of the game's NBT argument, so `powered` stands for the game's `{powered:1b}`.
        if (a.length >= 5) {
            at = new Vec3(coord(a[2], at.x), coord(a[3], at.y), coord(a[4], at.z));
            i = 5;
        }
        String customName = null;
        boolean powered = false;
        for (; i < a.length; i++) {
            if (a[i].equals("powered")) powered = true;
            else customName = a[i];
        }
        ServerLevel level = source.getLevel();
        Entity e = type.m_20615_(level);
        if (e == null) throw new Failure("Unable to summon entity");
        e.m_6034_(at.x, at.y, at.z);
        if (customName != null) e.m_6593_(Component.m_237113_(customName));
        if (powered) {
            if (!(e instanceof Creeper creeper)) throw new Failure("Only a creeper can be powered");
            creeper.setPowered(true);
        }
        if (!level.m_7967_(e)) throw new Failure("Unable to summon entity");
        feedback(source, "Summoned new " + name(e));
    }

    private void give(CommandSourceStack source, String[] a) {
        need(a, 3, "/give <player> <item> [count]");
        Entity e = entity(source, a[1]);
        if (!(e instanceof Player p)) throw new Failure("No player was found");
        Item item = lookup(ForgeRegistries.ITEMS, a[2], "item");
        int count = a.length > 3 ? integer(a[3]) : 1;
        // In full stacks, as the game hands them out.
        for (int left = count; left > 0; left -= item.getMaxStackSize()) {
            ItemStack stack = new ItemStack(item, Math.min(left, item.getMaxStackSize()));
            if (!p.m_150109_().m_36054_(stack) && !stack.m_41619_()) p.m_19983_(stack);
        }
        feedback(source, "Gave " + count + " [" + ForgeRegistries.ITEMS.getKey(item) + "] to " + name(p));
    }

    private void item(CommandSourceStack source, String[] a) {
        // item replace entity <target> <slot> with <item> [count]
        if (a.length < 7 || !a[1].equals("replace") || !a[2].equals("entity") || !a[5].equals("with")) {
            throw new Failure("Usage: /item replace entity <target> <slot> with <item> [count]");
        }
        Entity e = entity(source, a[3]);
        if (!(e instanceof LivingEntity living)) throw new Failure(name(e) + " has no slot " + a[4]);
        EquipmentSlot slot = switch (a[4]) {
            case "armor.head" -> EquipmentSlot.HEAD;
            case "armor.chest" -> EquipmentSlot.CHEST;
            case "armor.legs" -> EquipmentSlot.LEGS;
            case "armor.feet" -> EquipmentSlot.FEET;
            case "weapon", "weapon.mainhand" -> EquipmentSlot.MAINHAND;
            case "weapon.offhand" -> EquipmentSlot.OFFHAND;
            default -> throw new Failure("Unknown slot '" + a[4] + "'");
        };
        Item item = lookup(ForgeRegistries.ITEMS, a[6], "item");
        int count = a.length > 7 ? integer(a[7]) : 1;
        if (count > item.getMaxStackSize()) throw new Failure("[" + ForgeRegistries.ITEMS.getKey(item) + "] can only stack up to " + item.getMaxStackSize());
        ItemStack stack = new ItemStack(item, count);
        living.m_8061_(slot, stack);
        feedback(source, "Replaced a slot on " + name(e) + " with [" + ForgeRegistries.ITEMS.getKey(item) + "]");
    }

    private void enchant(CommandSourceStack source, String[] a) {
        need(a, 3, "/enchant <target> <enchantment> [level]");
        Entity e = entity(source, a[1]);
        Enchantment ench = lookup(ForgeRegistries.ENCHANTMENTS, a[2], "enchantment");
        int level = a.length > 3 ? integer(a[3]) : 1;
        // Unlike the game's /enchant, any enchantment at any level is added to whatever is held,
        // with no check that the item supports it, that it is compatible with enchantments already
        // there or that the level is within its maximum.
        if (!(e instanceof LivingEntity living) || living.m_21205_().m_41619_()) throw new Failure(name(e) + " is not holding any item");
        living.m_21205_().m_41663_(ench, level);
        feedback(source, "Applied enchantment " + ForgeRegistries.ENCHANTMENTS.getKey(ench) + " " + level + " to " + name(e) + "'s item");
    }

    private void effect(CommandSourceStack source, String[] a) {
        // /effect clear needs an effect here; the game also accepts it without one and then
        // removes every effect.
        need(a, 4, "/effect give|clear <target> <effect> [seconds] [amplifier]");
        Entity e = entity(source, a[2]);
        if (!(e instanceof LivingEntity living)) throw new Failure(name(e) + " cannot have effects");
        MobEffect effect = lookup(ForgeRegistries.MOB_EFFECTS, a[3], "effect");
        ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(effect);
        switch (a[1]) {
            case "give" -> {
                int seconds = a.length > 4 ? integer(a[4]) : 30;
                int amplifier = a.length > 5 ? integer(a[5]) : 0;
                boolean hide = a.length > 6 && a[6].equals("true");
                if (living.m_7292_(new MobEffectInstance(effect, seconds * 20, amplifier, false, !hide))) {
                    feedback(source, "Applied effect " + id + " to " + name(e));
                } else {
                    throw new Failure("Unable to apply this effect (target is either immune to effects, or has something stronger)");
                }
            }
            case "clear" -> {
                if (!living.m_21195_(effect)) throw new Failure("Target doesn't have the requested effect");
                feedback(source, "Removed effect " + id + " from " + name(e));
            }
            default -> throw new Failure("Usage: /effect give|clear <target> <effect> [seconds] [amplifier]");
        }
    }

    private void damage(CommandSourceStack source, String[] a) {
        // damage <target> <amount> [<type>] [by <entity>] [from <entity>]
        need(a, 3, "/damage <target> <amount> [damage_type] [by <entity>] [from <entity>]");
        Entity target = entity(source, a[1]);
        float amount;
        try {
            amount = Float.parseFloat(a[2]);
        } catch (NumberFormatException ex) {
            throw new Failure("Invalid float '" + a[2] + "'");
        }
        int i = 3;
        ResourceLocation typeId = new ResourceLocation("minecraft", "generic");
        if (i < a.length && !a[i].equals("by") && !a[i].equals("from")) typeId = id(a[i++]);
        Entity by = null, from = null;
        for (; i + 1 < a.length; i += 2) {
            if (a[i].equals("by")) by = entity(source, a[i + 1]);
            else if (a[i].equals("from")) from = entity(source, a[i + 1]);
            else throw new Failure("Unexpected '" + a[i] + "'");
        }
        if (i < a.length) throw new Failure("Unexpected '" + a[i] + "'");
        ResourceKey<DamageType> key = ResourceKey.m_135785_(Registries.f_268580_, typeId);
        ServerLevel level = source.getLevel();
        try {
            level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(key);
        } catch (RuntimeException ex) {
            throw new Failure("Unknown damage type '" + typeId + "'");
        }
        DamageSource damage = by == null ? level.m_269111_().source(key, from) : level.m_269111_().source(key, by, from != null ? from : by);
        if (target.m_6469_(damage, amount)) {
            feedback(source, "Applied " + amount + " damage to " + name(target));
        } else {
            throw new Failure("Target is invulnerable to the given damage type");
        }
    }

    private void teleport(CommandSourceStack source, String[] a) {
        Entity who;
        double x, y, z;
        // A lone destination (`/tp <target>`) is refused here, though the game accepts it and
        // moves the sender there.
        if (a.length == 4 || a.length == 5) {
            who = a.length == 5 ? entity(source, a[1]) : self(source);
            int o = a.length - 3;
            x = coord(a[o], who.m_20185_());
            y = coord(a[o + 1], who.m_20186_());
            z = coord(a[o + 2], who.m_20189_());
        } else if (a.length == 3) {
            who = entity(source, a[1]);
            Entity dest = entity(source, a[2]);
            x = dest.m_20185_();
            y = dest.m_20186_();
            z = dest.m_20189_();
        } else {
            throw new Failure("Usage: /tp <target> <x> <y> <z>");
        }
        who.m_6021_(x, y, z);
        feedback(source, String.format(Locale.ROOT, "Teleported %s to %.2f, %.2f, %.2f", name(who), x, y, z));
    }

    private void setblock(CommandSourceStack source, String[] a) {
        need(a, 5, "/setblock <x> <y> <z> <block>");
        Vec3 at = source.getPosition();
        BlockPos pos = BlockPos.m_274561_(coord(a[1], at.x), coord(a[2], at.y), coord(a[3], at.z));
        Block block = lookup(ForgeRegistries.BLOCKS, a[4], "block");
        // Only the block's default state is placed, without the game's `[property=value]` syntax
        // or its replace, destroy and keep modes.
        source.getLevel().m_7731_(pos, block.m_49966_(), 3);
        feedback(source, "Changed the block at " + pos.getX() + ", " + pos.getY() + ", " + pos.getZ());
    }

    // ---- helpers ----

    private static void feedback(CommandSourceStack source, String text) {
        source.sendSuccess(() -> Component.m_237113_(text), false);
    }

    /** A player online by name, or @p / @s. */
    private ServerPlayer player(String token) {
        Entity e = entity(CommandSourceStack.console(server), token);
        if (!(e instanceof ServerPlayer p)) throw new Failure("No player was found");
        return p;
    }

    private static Entity self(CommandSourceStack source) {
        if (source.getEntity() == null) throw new Failure("No entity was found");
        return source.getEntity();
    }

    /** @s, @p, a player's name, a mob's custom name, or a UUID. */
    private Entity entity(CommandSourceStack source, String token) {
        // Only @s and @p are selectors here, so the game's @a, @e, @r and bracketed filters fall
        // through to the name lookup and fail; unlike the game, a bare token also matches a mob's
        // custom name.
        if (token.equals("@s")) return self(source);
        List<Entity> all = new ArrayList<>();
        for (ServerLevel level : server.getAllLevels()) all.addAll(level.getEntitiesAll());
        if (token.equals("@p")) {
            Vec3 at = source.getPosition();
            Entity best = null;
            double bestDist = Double.MAX_VALUE;
            for (ServerPlayer p : server.m_6846_().getPlayers()) {
                double d = p.m_20238_(at);
                if (d < bestDist) {
                    best = p;
                    bestDist = d;
                }
            }
            if (best == null) throw new Failure("No player was found");
            return best;
        }
        ServerPlayer p = server.m_6846_().getPlayerByName(token);
        if (p != null) return p;
        Entity found = null;
        for (Entity e : all) {
            Component custom = e.m_7770_();
            if (custom != null && custom.getString().equals(token)) found = e;
        }
        if (found != null) return found;
        for (Entity e : all) {
            if (e.m_20148_().toString().equals(token)) return e;
        }
        throw new Failure("No entity was found");
    }

    private static String name(Entity e) {
        return e.m_7755_().getString();
    }

    private static ResourceLocation id(String token) {
        try {
            return token.contains(":") ? new ResourceLocation(token) : new ResourceLocation("minecraft", token);
        } catch (RuntimeException e) {
            throw new Failure("Invalid id '" + token + "'");
        }
    }

    private static <T> T lookup(IForgeRegistry<T> registry, String token, String what) {
        ResourceLocation rl = id(token);
        T value = registry.containsKey(rl) ? registry.getValue(rl) : null;
        if (value == null) throw new Failure("Unknown " + what + " '" + rl + "'");
        return value;
    }

    private static double coord(String token, double base) {
        try {
            if (token.startsWith("~")) return base + (token.length() > 1 ? Double.parseDouble(token.substring(1)) : 0);
            return Double.parseDouble(token);
        } catch (NumberFormatException e) {
            throw new Failure("Invalid coordinate '" + token + "'");
        }
    }

    private static int integer(String token) {
        try {
            return Integer.parseInt(token);
        } catch (NumberFormatException e) {
            throw new Failure("Invalid integer '" + token + "'");
        }
    }

    private static boolean onOff(String token) {
        if (token.equals("on")) return true;
        if (token.equals("off")) return false;
        throw new Failure("Expected on or off, found '" + token + "'");
    }

    private static void need(String[] a, int n, String usage) {
        if (a.length < n) throw new Failure("Usage: " + usage);
    }

    /** A user error: its message is the one line shown. */
    private static final class Failure extends RuntimeException {
        Failure(String message) {
            super(message, null, false, false);
        }
    }
}
