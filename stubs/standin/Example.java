// The example start: does the host's part (mixins, the mod), then a short play on the stand-ins.
package standin;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.BossHealthOverlay;
import net.minecraft.client.gui.components.LerpingBossEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;

import org.com.one_boss_bar.Config;
import org.com.one_boss_bar.client.BossHealthOverlayAccess;

public class Example {
    public static void main(String[] args) throws Exception {
        StandInLoader.boot();
        // Game classes are touched only now, through a class loaded after the boot.
        Class.forName("standin.Example$Play", true, Thread.currentThread().getContextClassLoader()).getMethod("run").invoke(null);
    }

    public static class Play {
        public static void run() throws ReflectiveOperationException {
            Minecraft minecraft = Minecraft.m_91087_();
            ClientLevel level = new ClientLevel();
            minecraft.f_91073_ = level;
            minecraft.f_91074_ = new LocalPlayer(level);
            ServerPlayer serverPlayer = new ServerPlayer(new Level(false));
            BossHealthOverlay overlay = new BossHealthOverlay();
            WitherBoss far = wither(level, overlay, "Far wither", 40);
            WitherBoss near = wither(level, overlay, "Near wither", 10);
            far.m_6457_(serverPlayer);
            near.m_6457_(serverPlayer);
            ticks(3);
            print(overlay, "both withers seen, 3 ticks");
            MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(minecraft.f_91074_, far));
            print(overlay, "player attacks the far wither");
            ticks(Config.combatPriorityTicks() + 1);
            print(overlay, "combat window over");
            near.m_6452_(serverPlayer);
            print(overlay, "near wither no longer seen");
            minecraft.f_91073_ = null;
            minecraft.m_91398_();
            print(overlay, "level unloaded, 1 tick");
        }

        public static void ticks(int count) {
            for (int i = 0; i < count; i++) {
                Minecraft.m_91087_().m_91398_();
            }
        }

        public static WitherBoss wither(ClientLevel level, BossHealthOverlay overlay, String name, double x) {
            UUID barId = UUID.randomUUID();
            // Hands the wither a bar made here with the overlay's bar id, where Minecraft's wither
            // builds its own bar.
            WitherBoss wither = new WitherBoss(level, x, 0, 0, new ServerBossEvent(barId, name));
            level.entities.add(wither);
            // Puts the bar straight into the overlay's map, where Minecraft adds it when the
            // server's boss event packet arrives.
            BossHealthOverlayAccess.getEvents(overlay).put(barId, new LerpingBossEvent(barId, name));
            return wither;
        }

        public static List<String> render(BossHealthOverlay overlay) {
            GuiGraphics graphics = new GuiGraphics();
            overlay.m_280652_(graphics);
            return graphics.drawn;
        }

        private static void print(BossHealthOverlay overlay, String step) {
            System.out.println(step + ": drew " + render(overlay) + ", overlay holds "
                    + BossHealthOverlayAccess.getEvents(overlay).size() + " bars");
        }
    }
}
