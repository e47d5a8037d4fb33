/*
 * Shows the lab settings as three cycling buttons and a back button over a dark fill. Each click
 * changes the shared ClientOptions instance, saves it at once through persist(), and rewrites that
 * button's label from the new value. The status line below the buttons shows the result of the
 * last save. Leaving the screen returns to the screen that opened it.
 */
package dev.misalin.desertlab.client.config;

import dev.misalin.desertlab.client.ui.LabButton;
import dev.misalin.desertlab.client.ui.LabTheme;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public final class SettingsScreen extends class_437 {
    private final class_437 parent;
    /**
     * Replaced by persist() with the outcome of the last save.
     */
    private String status = "Настройки сохраняются на этом компьютере";

    public SettingsScreen(class_437 parent) { super(class_2561.method_43470("Настройки лаборатории")); this.parent = parent; }

    @Override
    protected void method_25426() {
        // The buttons are centred in a 260-pixel column; the rows sit at +0, +30, +60 and +94,
        // which leaves a larger gap above the back button.
        int x = field_22789 / 2 - 130;
        int y = field_22790 / 2 - 60;
        ClientOptions settings = ClientOptions.INSTANCE;

        method_37063(new LabButton(x, y, 260, 24, volumeLabel(), b -> {
            // Volume steps by 0.15 and is capped at 1, then wraps to 0: 0.35, 0.5, 0.65, 0.8,
            // 0.95, 1.0, 0. The 0.99 test allows for float drift in the sums.
            settings.equipmentVolume = settings.equipmentVolume >= 0.99F ? 0.0F : Math.min(1.0F, settings.equipmentVolume + 0.15F);
            persist();
            b.method_25355(class_2561.method_43470(volumeLabel()));
        }).hint("Громкость вентиляторов, аппаратов и генератора"));

        method_37063(new LabButton(x, y + 30, 260, 24, intensityLabel(), b -> {
            // Intensity cycles 0.5, 0.75, 1.0, 0, 0.25 in steps of 0.25; the hint says zero turns
            // off the visual changes while the indicator stays.
            settings.effectIntensity = settings.effectIntensity >= 0.99F ? 0.0F : Math.min(1.0F, settings.effectIntensity + 0.25F);
            persist();
            b.method_25355(class_2561.method_43470(intensityLabel()));
        }).hint("Ноль отключает визуальные изменения; индикатор остаётся"));

        method_37063(new LabButton(x, y + 60, 260, 24, motionLabel(), b -> {
            settings.imageMotion = !settings.imageMotion;
            persist();
            b.method_25355(class_2561.method_43470(motionLabel()));
        }));

        method_37063(new LabButton(x, y + 94, 260, 22, "Назад", b -> method_25419()));
    }

    /**
     * A failed write keeps the new value in memory and only changes the status text.
     */
    private void persist() { status = ClientOptions.INSTANCE.save() ? "Сохранено" : "Не удалось сохранить настройки"; }
    private String volumeLabel() { return "Звук оборудования: " + Math.round(ClientOptions.INSTANCE.equipmentVolume * 100.0F) + "%"; }
    private String intensityLabel() { return "Интенсивность эффектов: " + Math.round(ClientOptions.INSTANCE.effectIntensity * 100.0F) + "%"; }
    private String motionLabel() { return "Движение изображения: " + (ClientOptions.INSTANCE.imageMotion ? "включено" : "выключено"); }

    @Override public void method_25394(class_332 g, int mx, int my, float delta) {
        // A full-screen fill is drawn first, so the title, the widgets from super and the status
        // text are drawn on top of it.
        g.method_25294(0, 0, field_22789, field_22790, 0xF00D141B);
        g.method_27534(field_22793, field_22785, field_22789 / 2, field_22790 / 2 - 92, LabTheme.TEXT);
        super.method_25394(g, mx, my, delta);
        g.method_25300(field_22793, status, field_22789 / 2, field_22790 / 2 + 72, LabTheme.MUTED);
    }
    @Override public void method_25420(class_332 g, int mx, int my, float delta) { }
    @Override public void method_25419() { field_22787.method_1507(parent); }
    @Override public boolean method_25421() { return false; }
}
