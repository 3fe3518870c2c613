/*
 * Holds every font, music track, sound and texture the game draws or plays, as public fields read
 * through Game.assets. Game.create makes the instance through create and then calls loadAssets,
 * which fills every field in one pass from internal asset files. Until that call, every field is
 * null. Each texture, including each font's page texture, passes through setFilter for linear
 * filtering, except dialog_bg2_1.
 */
package com.alvotia.KataPopStar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class GameAssets {
    /**
     * Bitmap fonts built from .fnt layout files and their page images. present_font reads its own
     * layout but the blue_font page image.
     */
    public BitmapFont  white_font;
    public BitmapFont  black_font;
    public BitmapFont  blue_font;
    public BitmapFont  present_font;
    /**
     * Background track. GamePlayer sets its looping and volume when it plays it.
     */
    public Music       music_bgm;
    /**
     * Short effects, each loaded whole into memory by newSound and played at GamePlayer's sound
     * volume.
     */
    public Sound       sound_beep;
    public Sound       sound_clear;
    public Sound       sound_coin;
    public Sound       sound_coinsin;
    public Sound       sound_combo_1;
    public Sound       sound_combo_2;
    public Sound       sound_combo_3;
    public Sound       sound_fireworks_01;
    public Sound       sound_fireworks_02;
    public Sound       sound_fireworks_03;
    public Sound       sound_landing;
    public Sound       sound_nextgame;
    public Sound       sound_pop;
    public Sound       sound_propbomb;
    public Sound       sound_proppaint;
    public Sound       sound_proprainbow;
    public Sound       sound_readygo;
    public Sound       sound_select;
    /**
     * Textures grouped by screen element: backgrounds, five star colours each with a heart
     * variant, prompts, menu buttons, prop bar icons and dialog parts.
     */
    public Texture     bg_menu;
    public Texture     bg_popstar;
    public Texture     bg_menu_title;
    public Texture     bg_menu_new;
    public Texture     star_blue;
    public Texture     star_blue_heart;
    public Texture     star_green;
    public Texture     star_green_heart;
    public Texture     star_purple;
    public Texture     star_purple_heart;
    public Texture     star_red;
    public Texture     star_red_heart;
    public Texture     star_yellow;
    public Texture     star_yellow_heart;
    public Texture     prompt_zhan;
    public Texture     prompt_niub;
    public Texture     prompt_diaozhatian;
    public Texture     prompt_level_clear;
    public Texture     button_start;
    public Texture     button_ctnu;
    public Texture     button_shop;
    public Texture     button_sound_on;
    public Texture     button_sound_off;
    public Texture     button_help;
    public Texture     button_cdkey;
    public Texture     button_present;
    public Texture     button_present_1;
    public Texture     button_present_2;
    public Texture     prop_diamond;
    public Texture     prop_diamond_bg;
    public Texture     prop_add;
    public Texture     prop_pause;
    public Texture     prop_bomb;
    public Texture     prop_paint;
    public Texture     prop_rainbow;
    public Texture     prop_paint_bg;
    public Texture     prop_paint_arrow;
    public Texture     prop_paint_back;
    public Texture     dialog_bg;
    public Texture     dialog_bg2;
    public Texture     dialog_bg2_1;
    public Texture     dialog_close;
    public Texture     dialog_close_1;
    public Texture     dialog_shadow;
    public Texture     dialog_lingqu;
    public Texture     dialog_zengsong;
    public Texture     dialog_text_bg;
    public Texture     dialog_title_bg;
    public Texture     dialog_title_cdkey;
    public Texture     dialog_title_help;
    public Texture     dialog_title_lottery;
    public Texture     dialog_title_pause;
    public Texture     dialog_title_present;
    public Texture     dialog_title_privilege;
    public Texture     dialog_title_shop;
    public Texture     dialog_pause_back;
    public Texture     dialog_pause_keep;
    public Texture     dialog_pause_keep_circle;
    public Texture     dialog_over_title;
    public Texture     dialog_over_keep;
    public Texture     dialog_help_1;
    public Texture     dialog_help_2;
    public Texture     dialog_shop_item;
    public Texture     dialog_shop_money;

    /**
     * The constructor is private and this factory is package-private, so only code in this package
     * can create an instance; Game.create calls it.
     */
    static GameAssets create() {
        return new GameAssets();
    }
    private GameAssets() {}

    /**
     * Creates GL textures, so it must run on the render thread with a live GL context, as
     * Game.create does. Loading is synchronous: every file is read before it returns, and a
     * missing file makes the Texture or font constructor throw, leaving the later fields null.
     */
    public void loadAssets() {
        // The final false leaves glyphs unflipped, for a y-up coordinate system.
        white_font   = new BitmapFont(Gdx.files.internal("font/white_font.fnt"),
                Gdx.files.internal("font/white_font.png"), false);
        // A font built from file handles loads and owns its page texture, so the filter has to be
        // set on the font's own region texture.
        setFilter(white_font.getRegion().getTexture());
        black_font   = new BitmapFont(Gdx.files.internal("font/black_font.fnt"),
                Gdx.files.internal("font/black_font.png"), false);
        setFilter(black_font.getRegion().getTexture());
        blue_font    = new BitmapFont(Gdx.files.internal("font/blue_font.fnt"),
                Gdx.files.internal("font/blue_font.png"), false);
        setFilter(blue_font.getRegion().getTexture());
        // Uses the presentNum layout with blue_font.png, so its glyph coordinates must match that
        // image. It loads a second texture from the same file instead of sharing blue_font's.
        present_font=new BitmapFont(Gdx.files.internal("font/presentNum.fnt"),
                Gdx.files.internal("font/blue_font.png"), false);
        setFilter(present_font.getRegion().getTexture());

        // Every audio path is an internal Ogg file under music/.
        music_bgm    = Gdx.audio.newMusic(Gdx.files.internal("music/bgm.ogg"));
        sound_beep   = Gdx.audio.newSound(Gdx.files.internal("music/beep.ogg"));
        sound_clear  = Gdx.audio.newSound(Gdx.files.internal("music/clear.ogg"));
        sound_coin   = Gdx.audio.newSound(Gdx.files.internal("music/coin.ogg"));
        sound_coinsin = Gdx.audio.newSound(Gdx.files.internal("music/coinsin.ogg"));
        sound_combo_1 = Gdx.audio.newSound(Gdx.files.internal("music/combo_1.ogg"));
        sound_combo_2 = Gdx.audio.newSound(Gdx.files.internal("music/combo_2.ogg"));
        sound_combo_3 = Gdx.audio.newSound(Gdx.files.internal("music/combo_3.ogg"));
        sound_fireworks_01 = Gdx.audio.newSound(Gdx.files.internal("music/fireworks_01.ogg"));
        sound_fireworks_02 = Gdx.audio.newSound(Gdx.files.internal("music/fireworks_02.ogg"));
        sound_fireworks_03 = Gdx.audio.newSound(Gdx.files.internal("music/fireworks_03.ogg"));
        sound_landing = Gdx.audio.newSound(Gdx.files.internal("music/landing.ogg"));
        sound_nextgame = Gdx.audio.newSound(Gdx.files.internal("music/nextgame.ogg"));
        sound_pop = Gdx.audio.newSound(Gdx.files.internal("music/pop.ogg"));
        sound_propbomb = Gdx.audio.newSound(Gdx.files.internal("music/propbomb.ogg"));
        sound_proppaint = Gdx.audio.newSound(Gdx.files.internal("music/proppaint.ogg"));
        sound_proprainbow = Gdx.audio.newSound(Gdx.files.internal("music/proprainbow.ogg"));
        sound_readygo = Gdx.audio.newSound(Gdx.files.internal("music/readygo.ogg"));
        sound_select  = Gdx.audio.newSound(Gdx.files.internal("music/select.ogg"));

        // A Texture built from a String path resolves it as an internal file, the same as the
        // Gdx.files.internal calls above.
        bg_menu       = new Texture("image/bg_menu.jpg");
        bg_popstar    = new Texture("image/bg_popstar.jpg");
        bg_menu_title = new Texture("image/bg_menu_title.png");
        bg_menu_new  = new Texture("image/bg_menu_new.png");
        // Linear filtering smooths these images whenever they are drawn at a size other than their
        // own.
        setFilter(bg_menu);
        setFilter(bg_popstar);
        setFilter(bg_menu_title);
        setFilter(bg_menu_new);

        // Each of the five colours has a plain texture and a heart texture.
        star_blue        = new Texture("image/star_blue.png");
        star_blue_heart  = new Texture("image/star_blue_heart.png");
        star_green       = new Texture("image/star_green.png");
        star_green_heart = new Texture("image/star_green_heart.png");
        star_purple      = new Texture("image/star_purple.png");
        star_purple_heart = new Texture("image/star_purple_heart.png");
        star_red         = new Texture("image/star_red.png");
        star_red_heart   = new Texture("image/star_red_heart.png");
        star_yellow      = new Texture("image/star_yellow.png");
        star_yellow_heart = new Texture("image/star_yellow_heart.png");
        setFilter(star_blue);
        setFilter(star_blue_heart);
        setFilter(star_green);
        setFilter(star_green_heart);
        setFilter(star_purple);
        setFilter(star_purple_heart);
        setFilter(star_red);
        setFilter(star_red_heart);
        setFilter(star_yellow);
        setFilter(star_yellow_heart);

        // Prompt images, filtered the same way as the backgrounds.
        prompt_zhan    = new Texture("image/prompt_zhan.png");
        prompt_niub    = new Texture("image/prompt_niub.png");
        prompt_diaozhatian = new Texture("image/prompt_diaozhatian.png");
        prompt_level_clear = new Texture("image/prompt_level_clear.png");
        setFilter(prompt_zhan);
        setFilter(prompt_niub);
        setFilter(prompt_diaozhatian);
        setFilter(prompt_level_clear);

        // The two sound states and the three present states are separate images, so switching
        // between them means swapping textures.
        button_start = new Texture("image/button_start.png");
        button_ctnu  = new Texture("image/button_ctnu.png");
        button_shop  = new Texture("image/button_shop.png");
        button_sound_on  = new Texture("image/button_sound_on.png");
        button_sound_off = new Texture("image/button_sound_off.png");
        button_help  = new Texture("image/button_help.png");
        button_cdkey = new Texture("image/button_cdkey.png");
        button_present = new Texture("image/button_present.png");
        button_present_1 = new Texture("image/button_present_1.png");
        button_present_2=new Texture("image/button_present_2.png");
        // Loaded with the buttons but never passed to setFilter. It keeps Texture's default
        // Nearest filter and scales without smoothing.
        dialog_bg2_1=new Texture("image/dialog_bg2_1.png");
        // The ten button textures are filtered here; dialog_bg2_1 is not in this list.
        setFilter(button_start);
        setFilter(button_ctnu);
        setFilter(button_shop);
        setFilter(button_sound_on);
        setFilter(button_sound_off);
        setFilter(button_help);
        setFilter(button_cdkey);
        setFilter(button_present);
        setFilter(button_present_1);
        setFilter(button_present_2);

        // Prop bar icons, plus the background, arrow and back images of the paint prop.
        prop_diamond    = new Texture("image/prop_diamond.png");
        prop_diamond_bg = new Texture("image/prop_diamond_bg.png");
        prop_add        = new Texture("image/prop_add.png");
        prop_pause      = new Texture("image/prop_pause.png");
        prop_bomb       = new Texture("image/prop_bomb.png");
        prop_paint      = new Texture("image/prop_paint.png");
        prop_rainbow    = new Texture("image/prop_rainbow.png");
        prop_paint_bg   = new Texture("image/prop_paint_bg.png");
        prop_paint_arrow = new Texture("image/prop_paint_arrow.png");
        prop_paint_back = new Texture("image/prop_paint_back.png");
        setFilter(prop_diamond);
        setFilter(prop_diamond_bg);
        setFilter(prop_add);
        setFilter(prop_pause);
        setFilter(prop_bomb);
        setFilter(prop_paint);
        setFilter(prop_rainbow);
        setFilter(prop_paint_bg);
        setFilter(prop_paint_arrow);
        setFilter(prop_paint_back);

        // Dialog frame pieces, close buttons in two states, and one title image per dialog kind.
        dialog_bg     = new Texture("image/dialog_bg.png");
        dialog_bg2    = new Texture("image/dialog_bg2.png");
        dialog_close  = new Texture("image/dialog_close.png");
        dialog_close_1 = new Texture("image/dialog_close_1.png");
        dialog_shadow = new Texture("image/dialog_shadow.png");
        dialog_lingqu = new Texture("image/dialog_lingqu.png");
        dialog_zengsong = new Texture("image/dialog_zengsong.png");
        dialog_text_bg  = new Texture("image/dialog_text_bg.png");
        dialog_title_bg = new Texture("image/dialog_title_bg.png");
        dialog_title_cdkey = new Texture("image/dialog_title_cdkey.png");
        dialog_title_help = new Texture("image/dialog_title_help.png");
        dialog_title_lottery = new Texture("image/dialog_title_lottery.png");
        dialog_title_pause = new Texture("image/dialog_title_pause.png");
        dialog_title_present = new Texture("image/dialog_title_present.png");
        dialog_title_privilege = new Texture("image/dialog_title_privilege.png");
        dialog_title_shop = new Texture("image/dialog_title_shop.png");
        setFilter(dialog_bg);
        setFilter(dialog_bg2);
        setFilter(dialog_close);
        setFilter(dialog_close_1);
        setFilter(dialog_shadow);
        setFilter(dialog_lingqu);
        setFilter(dialog_zengsong);
        setFilter(dialog_text_bg);
        setFilter(dialog_title_bg);
        setFilter(dialog_title_cdkey);
        setFilter(dialog_title_help);
        setFilter(dialog_title_lottery);
        setFilter(dialog_title_pause);
        setFilter(dialog_title_present);
        setFilter(dialog_title_privilege);
        setFilter(dialog_title_shop);

        // Pause dialog images, each filtered right after loading like the other groups.
        dialog_pause_back = new Texture("image/dialog_pause_back.png");
        dialog_pause_keep = new Texture("image/dialog_pause_keep.png");
        dialog_pause_keep_circle = new Texture("image/dialog_pause_keep_circle.png");
        setFilter(dialog_pause_back);
        setFilter(dialog_pause_keep);
        setFilter(dialog_pause_keep_circle);

        dialog_over_title = new Texture("image/dialog_over_title.png");
        dialog_over_keep = new Texture("image/dialog_over_keep.png");
        setFilter(dialog_over_title);
        setFilter(dialog_over_keep);

        dialog_help_1 = new Texture("image/dialog_help_1.png");
        dialog_help_2 = new Texture("image/dialog_help_2.png");
        setFilter(dialog_help_1);
        setFilter(dialog_help_2);

        // Last group; loadAssets returns once these two textures are filtered.
        dialog_shop_item = new Texture("image/dialog_shop_item.png");
        dialog_shop_money = new Texture("image/dialog_shop_money.png");
        setFilter(dialog_shop_item);
        setFilter(dialog_shop_money);

    }
    /**
     * Sets Linear for both minification and magnification. No mipmaps are requested, so when an
     * image is drawn smaller, each pixel blends only the neighbouring texels.
     */
    private void setFilter(Texture texture) {
         texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }

}
