/*
 * Shows a paged field guide over another screen, one chapter at a time, and hands control back to
 * that screen when closed. The chapter list comes from GuideContent.CHAPTERS. Each chapter draws a
 * row of numbered item cards and word-wrapped text that scrolls. All chapter changes go through
 * select, which clamps the index and resets the scroll. The tab buttons are built once per init,
 * and each frame render decides which tabs show and which one is highlighted.
 */
package dev.misalin.desertlab.client.guide;

import dev.misalin.desertlab.client.config.SettingsScreen;
import dev.misalin.desertlab.client.ui.LabButton;
import dev.misalin.desertlab.client.ui.LabPanels;
import dev.misalin.desertlab.client.ui.LabTheme;
import dev.misalin.desertlab.guide.GuideContent;
import dev.misalin.desertlab.registry.ModContent;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_5481;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public final class GuideScreen extends class_437 {
	private final class_437 parent;
	private final List<LabButton> tabs = new ArrayList<>();
	/**
	 * Index into GuideContent.CHAPTERS. It starts from GuideContent.index(id) and is clamped by
	 * select.
	 */
	private int chapter;
	/**
	 * Pixel offset into the wrapped text. Render re-clamps it against maxScroll every frame.
	 */
	private int scroll;
	/**
	 * Recomputed during each render from the current chapter's line count, so scroll handlers use
	 * the last drawn value.
	 */
	private int maxScroll;

	public GuideScreen(final class_437 parent, final String id) {
		super(class_2561.method_43470("Полевое руководство"));
		this.parent = parent;
		this.chapter = GuideContent.index(id);
	}

	private int left() {
		// Centers the fixed 316 by 230 panel horizontally.
		return (field_22789 - 316) / 2;
	}

	private int top() {
		return (field_22790 - 230) / 2;
	}

	@Override
	protected void method_25426() {
		tabs.clear();
		final int x = left();
		final int y = top();

		// Tabs are paged ten chapters at a time
		for (int index = 0; index < GuideContent.CHAPTERS.size(); index++) {
			// Copied into a final local so each button's lambda captures its own chapter index.
			final int page = index;
			// index % 10 stacks tabs in ten slots, 16 px apart. For example, chapter 12 sits in
			// slot 2, on the same row as chapters 2 and 22.
			tabs.add(method_37063(new LabButton(x + 7, y + 28 + index % 10 * 16, 89, 15,
				GuideContent.CHAPTERS.get(index).title(), button -> select(page))
				.hint(GuideContent.CHAPTERS.get(index).title())));
		}

		// The two page buttons jump ten chapters, and select clamps the result at either end.
		method_37063(new LabButton(x + 7, y + 189, 42, 12, "↑", button -> select(chapter - 10)));
		method_37063(new LabButton(x + 54, y + 189, 42, 12, "↓", button -> select(chapter + 10)));
		method_37063(new LabButton(x + 7, y + 204, 89, 18, "Закрыть", button -> method_25419()));
		method_37063(new LabButton(x + 240, y + 6, 69, 14, "Настройки", button -> field_22787.method_1507(new SettingsScreen(this))));
		method_37063(new LabButton(x + 103, y + 204, 35, 18, "←", button -> select(chapter - 1)));
		method_37063(new LabButton(x + 274, y + 204, 35, 18, "→", button -> select(chapter + 1)));
	}

	private void select(final int index) {
		// Resetting the scroll stops a new chapter from opening partway down its text.
		chapter = Math.clamp(index, 0, GuideContent.CHAPTERS.size() - 1);
		scroll = 0;
	}

	@Override
	public void method_25394(final class_332 g, final int mx, final int my, final float delta) {
		final int x = left();
		final int y = top();
		final GuideContent.Chapter page = GuideContent.CHAPTERS.get(chapter);
		g.method_25294(0, 0, field_22789, field_22790, 0xc0091017);
		LabPanels.panel(g, x, y, 316, 230, LabTheme.BACK);
		LabPanels.panel(g, x + 4, y + 24, 95, 201, LabTheme.PANEL);
		g.method_51439(field_22793, field_22785, x + 10, y + 10, LabTheme.TEAL, false);
		g.method_51433(field_22793, page.title(), x + 105, y + 29, LabTheme.TEXT, false);

		final int count = page.pictures().size();
		// Cards are spaced at most 35 px apart inside a 190 px strip. With 4 pictures, 190/4 = 47,
		// so the gap is 35 and cards are 28 wide. With 8 pictures, the gap is 23 and cards are 21
		// wide.
		final int gap = Math.min(35, 190 / Math.max(1, count));
		final int cardWidth = Math.min(28, gap - 2);
		for (int index = 0; index < count; index++) {
			final int px = x + 110 + index * gap;
			LabPanels.panel(g, px, y + 47, cardWidth, 30, LabTheme.RAISED);
			// (cardWidth - 16) / 2 centers the 16 px item icon inside the card.
			g.method_51445(new class_1799(ModContent.item(page.pictures().get(index))), px + (cardWidth - 16) / 2, y + 51);
			g.method_51433(field_22793, Integer.toString(index + 1), px + 2, y + 68, LabTheme.MUTED, false);
			// Arrows between cards only appear at full spacing, where the 29 px offset still falls
			// inside the gap.
			if (index < count - 1 && gap >= 35) {
				g.method_51433(field_22793, "→", px + 29, y + 56, LabTheme.TEAL, false);
			}
		}

		final List<class_5481> lines = field_22793.method_1728(class_2561.method_43470(page.text()), 195);
		// Lines are 11 px tall and 112 px are visible. Fifteen lines give 165 - 112 = 53 px of
		// scroll, and ten lines give zero.
		maxScroll = Math.max(0, lines.size() * 11 - 112);
		// This is clamped here because maxScroll changes whenever the chapter changes.
		scroll = Math.clamp(scroll, 0, maxScroll);
		// Clips the text to the box from y+84 to y+197, so scrolled lines are cut off at the
		// edges.
		g.method_44379(x + 105, y + 84, x + 305, y + 197);
		for (int index = 0; index < lines.size(); index++) {
			g.method_51430(field_22793, lines.get(index), x + 105, y + 85 + index * 11 - scroll, LabTheme.TEXT, false);
		}
		g.method_44380();

		if (maxScroll > 0) {
			g.method_25294(x + 309, y + 84, x + 311, y + 197, LabTheme.BORDER);
			// The thumb is 20 px tall and the track is 113 px, so it travels 93 px. At scroll 53
			// of 53, it sits at y+177.
			final int thumb = y + 84 + scroll * 93 / maxScroll;
			g.method_25294(x + 309, thumb, x + 311, thumb + 20, LabTheme.TEAL);
		}

		for (int index = 0; index < tabs.size(); index++) {
			tabs.get(index).selected = index == chapter;
			// Only tabs on the same ten-chapter page as the current chapter are visible.
			tabs.get(index).field_22764 = index / 10 == chapter / 10;
		}
		// Widgets are drawn after the tab state update so they reflect the current chapter.
		// Tooltips come afterwards so they appear above the buttons.
		super.method_25394(g, mx, my, delta);

		for (int index = 0; index < count; index++) {
			final int px = x + 110 + index * gap;
			if (mx >= px && mx < px + cardWidth && my >= y + 47 && my < y + 77) {
				g.method_51446(field_22793, new class_1799(ModContent.item(page.pictures().get(index))), mx, my);
			}
		}
		g.method_25300(field_22793, chapter + 1 + " / " + GuideContent.CHAPTERS.size(), x + 206, y + 209, LabTheme.MUTED);
	}

	@Override
	public boolean method_25401(final double x, final double y, final double horizontal, final double vertical) {
		// Each wheel notch moves 22 px, which is two lines, and the scroll stays within the range
		// from the last render.
		scroll = Math.clamp(scroll - (int) (vertical * 22.0), 0, maxScroll);
		return true;
	}

	@Override
	public boolean method_25404(final int key, final int scan, final int modifiers) {
		if (key == GLFW.GLFW_KEY_RIGHT) { select(chapter + 1); return true; }
		if (key == GLFW.GLFW_KEY_LEFT) { select(chapter - 1); return true; }
		// Keyboard steps are 33 px, which is three lines.
		if (key == GLFW.GLFW_KEY_DOWN || key == GLFW.GLFW_KEY_PAGE_DOWN) { scroll = Math.min(maxScroll, scroll + 33); return true; }
		if (key == GLFW.GLFW_KEY_UP || key == GLFW.GLFW_KEY_PAGE_UP) { scroll = Math.max(0, scroll - 33); return true; }
		return super.method_25404(key, scan, modifiers);
	}

	@Override
	public void method_25420(final class_332 g, final int mx, final int my, final float delta) {
	}

	@Override
	public void method_25419() {
		field_22787.method_1507(parent);
	}

	@Override
	public boolean method_25421() {
		return false;
	}
}
