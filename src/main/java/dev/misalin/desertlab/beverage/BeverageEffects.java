/*
 * Tracks a per-player drinking effect on the server. drink builds a State from the previous one,
 * and Store keeps states by player UUID in saved data. A server-tick handler advances each state,
 * applies or clears three attribute modifiers and sends Payload snapshots to the client. A State
 * moves through intoxication (remaining) and then hangover, while a short cooldown gates the next
 * drink. Store.put drops empty states, so a missing entry means no effect and the tick loop skips
 * that player. register installs the payload type and the join, disconnect, death and tick
 * handlers.
 */
package dev.misalin.desertlab.beverage;

import dev.misalin.desertlab.Desert;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_7225;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;

public final class BeverageEffects {
	private BeverageEffects() {
	}

	/**
	 * Immutable snapshot whose counters are in server ticks. The compact constructor rejects
	 * anything outside dose 0..12, remaining and hangover 0..1800 and cooldown 0..60, so both
	 * computed and loaded states stay in range.
	 */
	public record State(int dose, int remaining, int hangover, int cooldown, BeverageType profile) {
		/**
		 * Defaults the profile to BEER for callers that have no type.
		 */
		public State(int dose, int remaining, int hangover, int cooldown) {
			this(dose, remaining, hangover, cooldown, BeverageType.BEER);
		}

		public State {
			Objects.requireNonNull(profile);
			if (dose < 0 || dose > 12 || remaining < 0 || remaining > 1800 || hangover < 0
					|| hangover > 1800 || cooldown < 0 || cooldown > 60)
				throw new IllegalArgumentException("Invalid beverage state");
		}

		/**
		 * Dose and profile are ignored here, so a state holding only a leftover dose counts as
		 * empty and Store.put removes it.
		 */
		public boolean empty() {
			return remaining == 0 && hangover == 0 && cooldown == 0;
		}

		// The hangover only starts counting down once intoxication has worn off.
		public State tick() {
			return new State(dose, Math.max(0, remaining - 1),
					remaining > 0 ? hangover : Math.max(0, hangover - 1), Math.max(0, cooldown - 1),
					profile);
		}
	}

	/**
	 * Client-bound snapshot of a State without the cooldown; profile is the BeverageType ordinal.
	 */
	public record Payload(int dose, int remaining, int hangover, int profile)
			implements class_8710 {
		/**
		 * Sends profile 0, which sync uses when the player has no state.
		 */
		public Payload(int dose, int remaining, int hangover) {
			this(dose, remaining, hangover, 0);
		}

		public static final class_8710.class_9154<Payload> TYPE = new class_8710.class_9154<>(
				Desert.id("beverage_effect"));

		public static final class_9139<class_9129, Payload> CODEC = class_9139
				.method_56437(Payload::writePayload, Payload::readPayload);

		public class_8710.class_9154<? extends class_8710> method_56479() {
			return TYPE;
		}

		/**
		 * Java evaluates arguments left to right, so the four values are read in the order
		 * writePayload writes them. Reordering either side breaks decoding.
		 */
		private static Payload readPayload(class_9129 buf) {
			return new Payload(buf.method_10816(), buf.method_10816(), buf.method_10816(),
					buf.method_10816());
		}

		private static void writePayload(class_9129 buf, Payload payload) {
			buf.method_10804(payload.dose);
			buf.method_10804(payload.remaining);
			buf.method_10804(payload.hangover);
			buf.method_10804(payload.profile);
		}
	}

	/**
	 * Saved data mapping player UUID to State.
	 */
	public static final class Store extends class_18 {
		private final Map<UUID, State> states = new HashMap<>();

		public static Store get(MinecraftServer server) {
			return server.method_30002().method_17983().method_17924(
					new class_18.class_8645<>(Store::new, Store::load, null), "desert_beverages");
		}

		public State state(UUID id) {
			return this.states.get(id);
		}

		/**
		 * Null or empty removes the entry, so the tick loop stops visiting the player. method_80
		 * is called after both branches, removal included.
		 */
		public void put(UUID id, State state) {
			if (state == null || state.empty())
				this.states.remove(id);
			else
				this.states.put(id, state);
			this.method_80();
		}

		/**
		 * Entries without an Id are skipped. An entry whose numbers fail State validation throws
		 * IllegalArgumentException, which is swallowed so that one bad entry does not stop the
		 * rest from loading. The profile goes through readProfile, so an out-of-range ordinal
		 * still maps to a type.
		 */
		public static Store load(class_2487 tag, class_7225.class_7874 provider) {
			Store store = new Store();
			class_2499 list = tag.method_10554("Players", 10);
			for (int i = 0; i < list.size(); i++) {
				class_2487 entry = list.method_10602(i);
				try {
					if (entry.method_25928("Id")) {
						State state = new State(entry.method_10550("Dose"),
								entry.method_10550("Remaining"), entry.method_10550("Hangover"),
								entry.method_10550("Cooldown"),
								readProfile(entry.method_10550("Profile")));
						if (!state.empty())
							store.states.put(entry.method_25926("Id"), state);
					}
				} catch (IllegalArgumentException ignored) {
				}
			}
			return store;
		}

		/**
		 * The profile is written as its ordinal, so reordering the BeverageType constants changes
		 * which type saved data maps back to.
		 */
		public class_2487 method_75(class_2487 tag, class_7225.class_7874 provider) {
			class_2499 list = new class_2499();
			this.states.forEach((id, state) -> {
				class_2487 entry = new class_2487();
				entry.method_25927("Id", id);
				entry.method_10569("Dose", state.dose);
				entry.method_10569("Remaining", state.remaining);
				entry.method_10569("Hangover", state.hangover);
				entry.method_10569("Cooldown", state.cooldown);
				entry.method_10569("Profile", state.profile.ordinal());
				list.add(entry);
			});
			tag.method_10566("Players", list);
			return tag;
		}
	}

	/**
	 * Clamps instead of throwing: -3 gives the first type, and any index past the end gives the
	 * last.
	 */
	public static BeverageType readProfile(int index) {
		return BeverageType.values()[Math.clamp(index, 0, BeverageType.values().length - 1)];
	}

	/**
	 * The negative numbers are penalties that apply scales during hangover. damageInterval is the
	 * tick period tickPlayer uses for hangover damage.
	 */
	public record Hangover(String label, double speed, double attackSpeed, double mining,
			int damageInterval) {
	}

	public static Hangover hangoverProfile(BeverageType type) {
		return switch (type) {
		case BEER -> new Hangover("Тяжесть и сонливость", -0.12, -0.14, -1.5, 220);
		case WINE -> new Hangover("Пульсирующая головная боль", -0.14, -0.20, -1.0, 180);
		case CIDER -> new Hangover("Мутный фокус и слабость", -0.10, -0.16, -2.0, 240);
		case VODKA -> new Hangover("Озноб и потеря равновесия", -0.24, -0.24, -3.0, 100);
		case BRANDY -> new Hangover("Давление и медленные реакции", -0.18, -0.28, -2.5, 140);
		case WHISKEY -> new Hangover("Тяжёлый взгляд и дрожь", -0.21, -0.22, -3.5, 120);
		case RUM -> new Hangover("Затуманенное зрение и усталость", -0.20, -0.25, -2.0, 130);
		case GIN -> new Hangover("Холодный шум и слабость", -0.17, -0.21, -3.0, 160);
		};
	}

	/**
	 * Requires method_5805 true, method_7325 false and a zero cooldown. With the 60-tick cooldown
	 * set by drink, this is the three-second wait named in BeverageItem's message.
	 */
	public static boolean canDrink(class_3222 player) {
		State state = Store.get(player.field_13995).state(player.method_5667());
		return player.method_5805() && !player.method_7325()
				&& (state == null || state.cooldown == 0);
	}

	/**
	 * Example: a first drink of strength 2 gives dose 2, remaining 400+160=560, hangover
	 * 900+150=1050 and cooldown 60. Drinks during intoxication stack both dose (cap 12) and
	 * remaining (cap 1800). The hangover is recomputed from the new dose rather than added.
	 */
	public static boolean drink(class_3222 player, BeverageType type) {
		if (!canDrink(player))
			return false;
		Store store = Store.get(player.field_13995);
		State old = store.state(player.method_5667());
		// The old dose carries over only while remaining > 0, so a drink taken during the hangover
		// restarts the dose from this drink's strength.
		int dose = Math.min(12, (old == null || old.remaining <= 0 ? 0 : old.dose)
				+ type.strength());
		State next = new State(dose,
				Math.min(1800,
						(old == null ? 0 : old.remaining) + 400 + type.strength() * 80),
				Math.min(1800, 900 + dose * 75), 60, type);
		store.put(player.method_5667(), next);
		apply(player, next);
		sync(player);
		return true;
	}

	/**
	 * Severity runs from 0.55 at dose 0 to 1.0 at dose 12. During intoxication the penalties grow
	 * with dose up to their caps, for example speed -0.21 at dose 6. In hangover the profile
	 * values are scaled: BEER at dose 6 has severity 0.775 and speed -0.093. Mining is further
	 * multiplied by 0.08, so WHISKEY at dose 12 gives -0.28.
	 */
	private static void apply(class_3222 player, State state) {
		Hangover profile = hangoverProfile(state.profile);
		double severity =
				0.55 + 0.45 * state.dose / 12.0;
		modifier(player, class_5134.field_23719, "beverage_stagger", state.remaining > 0
				? -Math.min(0.38, 0.035 * state.dose) : profile.speed * severity);
		modifier(player, class_5134.field_23723, "beverage_fatigue", state.remaining > 0
				? -Math.min(0.42, 0.04 * state.dose) : profile.attackSpeed * severity);
		modifier(player, class_5134.field_49076, "beverage_mining", state.remaining > 0
				? -Math.min(0.36, state.dose * 0.03) : profile.mining * 0.08 * severity);
	}

	/**
	 * The tick handler passes the state before it is ticked, so the damage check sees the timer
	 * before it is decremented.
	 */
	public static void tickPlayer(class_3222 player, State state) {
		if (state.empty() || !player.method_5805() || player.method_7325()) {
			clear(player);
			return;
		}

		apply(player, state);
		// Damage applies during intoxication only at dose 5 or more, and at any dose during
		// hangover.
		if (!player.method_56992() && !player.method_7325() && player.method_5805() && (state.dose >= 5 || state.remaining == 0)) {
			// Example: dose 5 gives 260-80=180 ticks, and dose 12 gives 68.
			int interval = state.remaining > 0
					? Math.max(60, 260 - state.dose * 16)
					: hangoverProfile(state.profile).damageInterval;
			// Damage fires when the active timer is a multiple of the interval, for example
			// remaining 360 with interval 180.
			int time = state.remaining > 0 ? state.remaining : state.hangover;
			if (time > 0 && time % interval == 0) {
				// Never drops the player below one health point.
				float damage = Math.min(state.dose >= 9 ? 1.5F : 0.75F,
						Math.max(0F, player.method_6032() - 1F));
				if (damage > 0)
					player.method_5643(player.method_48923().method_48831(), damage);
			}
		}
	}

	/**
	 * Skips the update when the entry under the same id already holds this amount, so the per-tick
	 * apply does not remove and re-add unchanged values. An amount of 0 only removes the entry,
	 * which clear relies on.
	 */
	private static void modifier(class_3222 player, class_6880<class_1320> attribute, String name,
			double amount) {
		class_1324 instance = player.method_5996(attribute);
		if (instance == null)
			return;
		class_2960 id = Desert.id(name);
		class_1322 old = instance.method_6199(id);
		if (old != null && old.comp_2449() == amount)
			return;
		instance.method_6200(id);
		if (amount != 0)
			instance.method_26835(
					new class_1322(id, amount, class_1322.class_1323.field_6331));
	}

	public static void clear(class_3222 player) {
		modifier(player, class_5134.field_23719, "beverage_stagger", 0);
		modifier(player, class_5134.field_23723, "beverage_fatigue", 0);
		modifier(player, class_5134.field_49076, "beverage_mining", 0);
	}

	/**
	 * Does nothing if the client cannot receive this payload type. It rereads the stored state, so
	 * after a removal it sends zeros.
	 */
	private static void sync(class_3222 player) {
		if (!ServerPlayNetworking.canSend(player, Payload.TYPE))
			return;
		State state = Store.get(player.field_13995).state(player.method_5667());
		ServerPlayNetworking.send(player,
				state == null ? new Payload(0, 0, 0)
						: new Payload(state.dose, state.remaining, state.hangover,
								state.profile.ordinal()));
	}

	public static void register() {
		PayloadTypeRegistry.playS2C().register(Payload.TYPE, Payload.CODEC);
		// Clears first so that leftover modifiers on the player are removed before the saved state
		// is reapplied.
		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
			clear(handler.field_14140);
			State state = Store.get(server).state(handler.field_14140.method_5667());
			if (state != null)
				apply(handler.field_14140, state);
			sync(handler.field_14140);
		});
		ServerPlayConnectionEvents.DISCONNECT
				.register((handler, server) -> clear(handler.field_14140));
		// Death wipes the whole state, cooldown included, so the player can drink again right
		// away.
		ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
			if (entity instanceof class_3222 player) {
				Store.get(player.field_13995).put(player.method_5667(), null);
				clear(player);
				sync(player);
			}
		});
		// For each player: the damage check on the old state, then tick and store, then apply or
		// clear for the new state.
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			Store store = Store.get(server);
			for (class_3222 player : server.method_3760().method_14571()) {
				State old = store.state(player.method_5667());
				if (old == null)
					continue;
				tickPlayer(player, old);
				State next = old.tick();
				store.put(player.method_5667(), next);
				if (next.empty() || player.method_7325())
					clear(player);
				else
					apply(player, next);
				// Sync once per second, and immediately when the effect ends.
				if (next.empty() || server.method_3780() % 20 == 0)
					sync(player);
			}
		});
	}

}
