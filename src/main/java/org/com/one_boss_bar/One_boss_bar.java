/*
 * Mod entry point. Its constructor registers the network channel and the client config spec. On
 * the client only, it also registers ClientCombatEvents on the Forge event bus. NETWORK is just
 * another name for NetworkHandler.CHANNEL.
 */
package org.com.one_boss_bar;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.network.simple.SimpleChannel;

import org.com.one_boss_bar.client.ClientCombatEvents;
import org.com.one_boss_bar.network.NetworkHandler;

@Mod(One_boss_bar.MODID)
public class One_boss_bar {
    public static final String MODID = "one_boss_bar";
    public static final SimpleChannel NETWORK = NetworkHandler.CHANNEL;

    public One_boss_bar() {
        NetworkHandler.register();
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, Config.SPEC);
        // The double lambda defers loading ClientCombatEvents, so a dedicated server never touches
        // the client-only class.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> MinecraftForge.EVENT_BUS.register(ClientCombatEvents.class));
    }
}
