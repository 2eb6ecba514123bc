package net.mcreator.mahoragamod.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.lang.reflect.Field;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.LogoRenderer;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.joml.Quaternionf;

/**
 * Replaces the logo renderer of the title screen with an animated cover: the mod logo with
 * rotating wheels, glows, a light sweep and rising sparks.
 */
@Mod.EventBusSubscriber(modid = "mahoraga_mod", value = Dist.CLIENT)
public final class WheelTitleCover {
	private static final Logger LOGGER = LogManager.getLogger("mahoraga_mod");
	/**
	 * The TitleScreen field holding its LogoRenderer, replaced by reflection below.
	 */
	private static final String LOGO_RENDERER_FIELD = "f_263781_";
	private static volatile boolean failureLogged;

	private WheelTitleCover() {
	}

	@SubscribeEvent
	public static void onTitleScreenInit(ScreenEvent.Init.Post event) {
		try {
			Screen screen = event.getScreen();
			if (!(screen instanceof TitleScreen)) {
				return;
			}
			Field logoField = ObfuscationReflectionHelper.findField(TitleScreen.class, LOGO_RENDERER_FIELD);
			if (logoField.get(screen) instanceof CoverLogo) {
				return; // an existing instance survives a resize or a rebuild of the screen.
			}
			logoField.set(screen, new CoverLogo());
		} catch (Exception | LinkageError error) {
			// The animated cover is only decoration; a failure here must leave the vanilla
			// logo in place.
			logOnce("could not install the animated title cover, the vanilla logo stays", error);
		}
	}

	/** Not synchronized: at worst a race logs the same message twice. */
	static void logOnce(String message, Throwable error) {
		// The flag is static, so install and draw failures together log at most one warning per
		// run.
		if (!failureLogged) {
			failureLogged = true;
			LOGGER.warn("[Mahoraga] " + message, error);
		}
	}

	static float clamp01(float value) {
		return value < 0.0F ? 0.0F : value > 1.0F ? 1.0F : value;
	}

	static float easeOutCubic(float t) {
		float inverse = 1.0F - clamp01(t);
		// For example, t = 0.5 gives 1 - 0.125 = 0.875; the curve is steep early and flat near 1.
		return 1.0F - inverse * inverse * inverse;
	}

	/** An S-curve: slow at both ends, fast in the middle. */
	static float easeInOutSine(float t) {
		return 0.5F - 0.5F * (float) Math.cos(Math.PI * clamp01(t));
	}

	/** A pure integer hash for the spark particles: reproducible without random state. */
	static float hash01(int index, int salt) {
		// Integer multiplication wraps on overflow, which the mixing relies on. The same index and
		// salt always give the same value, and different salts give unrelated values for one
		// spark.
		int x = index * 0x9E3779B1 + salt * 0x85EBCA6B;
		x = (x ^ (x >>> 15)) * 0x2C1B3C6D;
		x = (x ^ (x >>> 12)) * 0x297A2D39;
		x = (x ^ (x >>> 15));
		// The low 24 bits divided by 2^24 give a value in [0, 1), never 1.
		return (x & 0xFFFFFF) / 16777216.0F;
	}

	/**
	 * The position of the light sweep in its cycle: -1 means the pause between sweeps,
	 * otherwise the position of the sweep from 0 to 1 across the logo.
	 */
	static float sweepProgress(float seconds) {
		if (seconds < 1.6F) {
			return -1.0F;
		}
		final float sweep = 1.15F;
		// The first sweep starts at 1.6 s. Each 5.2 s cycle is a 1.15 s sweep and a 4.05 s pause.
		// For example, at 7.0 s the phase is 0.2 and the progress is 0.2 / 1.15, about 0.17.
		float phase = (seconds - 1.6F) % 5.2F;
		return phase < sweep ? phase / sweep : -1.0F;
	}

	/** A smooth bump: 1 at the center, falling to 0 at a distance of 1. */
	static float bump(float distance) {
		float d = Math.abs(distance);
		if (d >= 1.0F) {
			return 0.0F;
		}
		// cos² falloff: at d = 0.5 the value is 0.5, and both value and slope reach 0 at d = 1.
		float c = (float) Math.cos(d * Math.PI * 0.5);
		return c * c;
	}

	/**
	 * Draws the title cover: wheel rings and glows behind the logo, the logo with a light
	 * sweep, and spark particles on top.
	 */
	static final class CoverLogo extends LogoRenderer {
		private static final ResourceLocation LOGO = tex("mahoraga_logo");
		private static final ResourceLocation MASK = tex("mahoraga_logo_mask");
		private static final ResourceLocation GLOW = tex("glow");
		private static final ResourceLocation SPARK = tex("spark");
		private static final ResourceLocation WHEEL = tex("wheel");
		private static final int LOGO_W = 1275;
		private static final int LOGO_H = 327;
		private static final int SPARKS = 26;

		/**
		 * -1 until the first frame, so the intro starts when the cover is first drawn. The
		 * instance is kept across screen rebuilds, so the intro does not replay.
		 */
		private long firstRenderMs = -1L;
		private boolean broken;

		CoverLogo() {
			super(false);
		}

		private static ResourceLocation tex(String name) {
			return new ResourceLocation("mahoraga_mod", "textures/gui/title/" + name + ".png");
		}

		public void m_280037_(GuiGraphics pGuiGraphics, int pScreenWidth, float pAlpha) {
			m_280118_(pGuiGraphics, pScreenWidth, pAlpha, 30);
		}

		@Override
		public void m_280118_(GuiGraphics graphics, int screenWidth, float alpha, int yOffset) {
			if (this.broken) {
				// An earlier frame failed: draw the vanilla logo.
				super.m_280118_(graphics, screenWidth, alpha, yOffset);
				return;
			}
			try {
				drawCover(graphics, screenWidth, alpha, yOffset);
			} catch (Exception | LinkageError error) {
				// Permanent for this instance: later frames draw only the vanilla logo.
				this.broken = true;
				// Draw-time leftovers (blend mode, color) would tint the rest of the screen.
				resetState(graphics);
				WheelTitleCover.logOnce(
						"the animated title cover failed while drawing, falling back to the vanilla logo", error);
				super.m_280118_(graphics, screenWidth, alpha, yOffset);
			}
		}

		private static void resetState(GuiGraphics graphics) {
			try {
				graphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
				RenderSystem.defaultBlendFunc();
			} catch (RuntimeException | LinkageError ignored) {
				// Best-effort reset; a second exception here must not hide the first one.
			}
		}

		private void drawCover(GuiGraphics graphics, int screenWidth, float alpha, int yOffset) {
			long now = System.currentTimeMillis();
			if (this.firstRenderMs < 0L) {
				this.firstRenderMs = now;
			}
			final float time = (now - this.firstRenderMs) / 1000.0F;

			// The drawn width follows the screen width, between 64 and 300.
			float drawnW = Math.min(screenWidth - 16.0F, 300.0F);
			if (drawnW < 64.0F) {
				drawnW = 64.0F;
			}

			// Keeps the logo aspect ratio: 300 wide gives 300 * 327 / 1275, about 76.9 high.
			float drawnH = drawnW * LOGO_H / LOGO_W;
			float vanillaH = graphics.m_280206_() / 4.0F + 44.0F - (yOffset - 4.0F);
			// Shrinks width and height together to fit the limit. A limit of 40 or less is
			// ignored.
			if (vanillaH > 40.0F && drawnH > vanillaH) {
				drawnW *= vanillaH / drawnH;
				drawnH = vanillaH;
			}

			float easeSlow = easeOutCubic(time / 1.25F);
			float easeFast = easeOutCubic(time / 0.90F);
			float calm = clamp01((time - 1.20F) / 1.0F); // the sway only starts after the intro.
			float easeLong = easeOutCubic(time / 1.10F);
			// Overall opacity of the cover: the intro fade-in times the alpha passed by the
			// caller.
			float tapFade = clamp01(easeFast * alpha);
			float scale = 1.0F + 0.10F * (1.0F - easeSlow); // shrinks to 1 as the intro ends.
			float centerX = screenWidth / 2.0F;
			// The logo starts 12 px higher and settles during the intro. After that it bobs by up
			// to 1.6 px.
			float centerY = (yOffset - 4.0F) + drawnH / 2.0F - 12.0F * (1.0F - easeLong)
					+ (float) Math.sin(time * 1.1F) * 1.6F * calm;
			RenderSystem.enableBlend();

			// Wheel rings behind the logo, rotating in opposite directions.
			RenderSystem.blendFunc(770, 1);
			float pulse = 0.85F + 0.15F * (float) Math.sin(time * 1.3F);
			drawCentered(graphics, WHEEL, 256, 256, centerX, centerY, drawnH * 2.35F * scale, time * 11.0F,
					1.0F, 0.80F, 0.32F, 0.20F * tapFade * pulse);
			drawCentered(graphics, WHEEL, 256, 256, centerX, centerY, drawnH * 1.45F * scale, -time * 19.0F,
					0.78F, 0.55F, 1.0F, 0.16F * tapFade * pulse);

			// Two breathing glows: a violet one on the left and a warm one on the right.
			float glowPulse = 0.72F + 0.28F * (float) Math.sin(time * 1.7F);
			drawCentered(graphics, GLOW, 128, 128, centerX - drawnW * 0.20F, centerY, drawnW * 0.80F * scale,
					0.0F, 0.66F, 0.30F, 1.0F, 0.60F * tapFade * glowPulse);
			drawCentered(graphics, GLOW, 128, 128, centerX + drawnW * 0.22F, centerY, drawnW * 0.74F * scale,
					0.0F, 1.0F, 0.74F, 0.24F, 0.46F * tapFade * (1.0F - 0.5F * (glowPulse - 0.44F)));
			RenderSystem.defaultBlendFunc();

			// The logo itself, scaled around its center, with the sweep in the same space.
			PoseStack pose = graphics.m_280168_();
			pose.m_85836_();
			pose.m_85837_(centerX, centerY, 0.0);
			pose.m_85841_(scale, scale, 1.0F);
			pose.m_85837_(-drawnW / 2.0F, -drawnH / 2.0F, 0.0);
			graphics.m_280246_(1.0F, 1.0F, 1.0F, tapFade);
			graphics.m_280411_(LOGO, 0, 0, Math.round(drawnW), Math.round(drawnH),
					0.0F, 0.0F, LOGO_W, LOGO_H, LOGO_W, LOGO_H);

			float sweep = sweepProgress(time);
			if (sweep >= 0.0F && tapFade > 0.01F) {
				RenderSystem.blendFunc(770, 1); // additive, so the mask brightens the logo.
				drawSweep(graphics, drawnW, drawnH, sweep, tapFade);
			}
			pose.m_85849_();

			// Sparks are drawn above the logo.
			RenderSystem.blendFunc(770, 1);
			drawSparks(graphics, time, centerX, centerY, drawnW, drawnH, tapFade);

			graphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
			RenderSystem.defaultBlendFunc();
		}

		private static void drawCentered(GuiGraphics graphics, ResourceLocation texture,
				int textureW, int textureH, float centerX, float centerY, float sizePx,
				float angleDeg, float red, float green, float blue, float alpha) {
			// Skips draws that would be invisible or smaller than a pixel.
			if (alpha <= 0.003F || sizePx < 1.0F) {
				return;
			}

			PoseStack pose = graphics.m_280168_();
			pose.m_85836_();
			pose.m_85837_(centerX, centerY, 0.0);
			if (angleDeg != 0.0F) {
				pose.m_252781_(new Quaternionf().rotateZ((float) Math.toRadians(angleDeg)));
			}
			// Maps the texture size to sizePx. For example, a 256 texture drawn at 180 px gets a
			// scale of about 0.70.
			float scale = sizePx / textureW;
			pose.m_85841_(scale, scale, 1.0F);
			graphics.m_280246_(red, green, blue, clamp01(alpha));
			graphics.m_280411_(texture, -textureW / 2, -textureH / 2, textureW, textureH,
					0.0F, 0.0F, textureW, textureH, textureW, textureH);
			pose.m_85849_();
		}

		/**
		 * The light sweep: a band that travels across the logo from left to right. The band
		 * is cut into three horizontal slices, each a little behind the one above it, so the
		 * band runs diagonally. It is drawn from the mask in 2 pixel wide columns whose
		 * brightness follows a bump around the band center.
		 */
		private static void drawSweep(GuiGraphics graphics, float drawnW, float drawnH,
				float progress, float tapFade) {
			float bandW = drawnW * 0.075F;
			// The front runs from -2 band widths to 2 band widths past the right edge, so the band
			// enters and leaves fully off the logo. With drawnW 300 that is -45 to 345.
			float front = -bandW * 2.0F + (drawnW + bandW * 4.0F) * easeInOutSine(progress);
			float sliceH = drawnH / 3.0F;

			for (int slice = 0; slice < 3; slice++) {
				// Slice 0 leads by 0.45 band widths and slice 2 trails by the same amount.
				float center = front + (1 - slice) * bandW * 0.45F;
				float left = Math.max(0.0F, center - bandW);
				float right = Math.min(drawnW, center + bandW);
				int textureY = Math.round(slice * sliceH);
				// Both slice edges are rounded, so the slices tile without gaps or overlap.
				int textureH = Math.round((slice + 1) * sliceH) - textureY;

				for (float x = left; x < right; x += 2.0F) {
					float columnW = Math.min(2.0F, right - x);
					float distance = (x + columnW / 2.0F - center) / bandW;
					float weight = bump(distance);
					if (weight <= 0.01F) {
						continue;
					}

					// Converts drawn pixels to logo texture pixels. For example, a 2 px column at
					// drawnW 300 covers 8.5 texels, rounded to 9.
					float textureX = x / drawnW * LOGO_W;
					int textureBlockW = Math.max(1, Math.round(columnW / drawnW * LOGO_W));
					float textureBlockY = textureY / drawnH * LOGO_H;
					int textureBlockH = Math.max(1, Math.round(textureH / drawnH * LOGO_H));

					// A warm white tint.
					graphics.m_280246_(1.0F, 0.97F, 0.88F, clamp01(0.85F * weight * tapFade));
					graphics.m_280411_(MASK, Math.round(x), textureY, Math.max(1, Math.round(columnW)), textureH,
							textureX, textureBlockY, textureBlockW, textureBlockH, LOGO_W, LOGO_H);
				}
			}
		}

		/**
		 * Spark particles: each rises from below the logo on its own looping track with a
		 * slight sideways sway, fading in and out over its life and flickering.
		 */
		private static void drawSparks(GuiGraphics graphics, float time, float centerX, float centerY,
				float drawnW, float drawnH, float tapFade) {
			float baseY = centerY + drawnH * 0.55F;
			float rise = drawnH * 1.35F;

			for (int index = 0; index < SPARKS; index++) {
				float lifetime = 3.2F + 2.8F * hash01(index, 1);
				// Lifetimes range from 3.2 to 6 s. The hash offset staggers the sparks so they do
				// not rise together.
				float phase = (time / lifetime + hash01(index, 2)) % 1.0F;
				float sway = hash01(index, 3) - 0.5F;
				// Sparks spread across about ±0.56 of the logo width, plus a 5 px sideways wobble.
				float sx = centerX + sway * drawnW * 1.12F + (float) Math.sin(time * 0.9F + hash01(index, 4) * 6.2831855F)
						* 5.0F;
				float sy = baseY - phase * rise;
				float sizePx = 5.0F + 8.0F * hash01(index, 5);
				float flicker = 0.55F + 0.45F * (float) Math.sin(time * 7.0F + hash01(index, 6) * 6.2831855F);
				// phase lies in [0, 1), so the sine is never negative. Visibility is 0 at birth
				// and death and peaks halfway up.
				float visibility = (float) Math.pow(Math.sin(Math.PI * phase), 1.5) * flicker * 0.95F * tapFade;
				float r;
				float g;
				float b;
				switch (index % 3) {
					case 0:
						r = 1.0F;
						g = 0.85F;
						b = 0.42F;
						break;
					case 1:
						r = 0.80F;
						g = 0.60F;
						b = 1.0F;
						break;
					default:
						r = 1.0F;
						g = 1.0F;
						b = 1.0F;
						break;
				}
				drawCentered(graphics, SPARK, 64, 64, sx, sy, sizePx, 0.0F, r, g, b, visibility);
			}

		}

	}

}
