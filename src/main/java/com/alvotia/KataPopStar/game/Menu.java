/*
 * The menu screen is kept as a single instance: showScreen builds it on first use, hands it to
 * Game.screen and starts the background music. One shared ClickListener handles every button. It
 * tells them apart by comparing the listener actor with the button fields. Start and Continue hand
 * over to PopStar with a mode. Shop, help and the gifts add an overlay group as the last child, so
 * it draws on top. Sound switches the player. draw paints both backgrounds before the children, so
 * the buttons and any overlay appear above them.
 */
package com.alvotia.KataPopStar.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.alvotia.KataPopStar.AndroidLauncher;
import com.alvotia.KataPopStar.Game;
import com.alvotia.KataPopStar.GameScreen;

/**
 * The first screen: start, continue, shop, sound, help and the three gifts.
 */
public class Menu extends GameScreen.MultiScreen {
    /**
     * Both are created in the constructor, so they are replaced only when a new Menu is built
     * after exit(). Tests and other classes reach them through these static fields.
     */
    public static MenuPresent present;
    public static MenuShop shop;

    /**
     * exit() nulls this field, so the next showScreen builds a new Menu, and with it new present,
     * shop and help objects.
     */
    private static Menu screen;

    private Button start, ctnu, shopButton, sound, help, gift, gift_1, gift_2;

    private Texture bg_menu, bg_menu_title;

    private Help helpDialog;

    private ClickListener listener;

    /**
     * Built once and reused, like PopStar. Showing it plays the background music.
     */
    public static void showScreen() {
        if (screen == null) { screen = new Menu(); }
        Game.screen.setScreen(screen);
        Game.player.playMusic(Game.assets.music_bgm);
    }

    public static void exit() { screen = null; }

    private Menu() {
        bg_menu = Game.assets.bg_menu;
        bg_menu_title = Game.assets.bg_menu_title;
        present = new MenuPresent();
        shop = new MenuShop();
        helpDialog = new Help();
        initButton();
    }

    private void initButton() {
        // button() attaches this listener to each button it makes, so the listener must be
        // assigned before the first button() call.
        listener = new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                // getListenerActor is the button the listener was added to, not the inner actor
                // that was hit, so the identity checks below match the fields.
                Actor actor = event.getListenerActor();
                if (actor == start) {
                    PopStar.showScreen(PopStar.Mode_NewGame);
                } else if (actor == ctnu) {
                    PopStar.showScreen(PopStar.Mode_CtnuGame);
                } else if (actor == shopButton) {
                    addActor(shop);
                } else if (actor == sound) {
                    // The button's own listener has already toggled it: checked shows sound off.
                    if (sound.isChecked()) {
                        Game.player.setEnabled(false);
                        Game.player.stopMusic();
                    } else {
                        Game.player.setEnabled(true);
                        Game.player.playMusic(Game.assets.music_bgm);
                    }
                } else if (actor == help) {
                    addActor(helpDialog);
                } else if (actor == gift || actor == gift_1 || actor == gift_2) {
                    // Maps gift to Novice, gift_1 to Item and gift_2 to Super. The static
                    // presentType is set before the dialog is added.
                    MenuPresent.presentType = actor == gift ? MenuPresent.PresentType.Novice
                            : actor == gift_1 ? MenuPresent.PresentType.Item : MenuPresent.PresentType.Super;
                    addActor(present);
                }
            }
        };
        // Coordinates are in the 480x800 layout with the origin at the bottom left. The four
        // 200x70 buttons sit 90 px apart at x 140, so Start's centre is (240, 435). The 64x64
        // gifts run down the right side at x 400.
        start = button(Game.assets.button_start, 140, 400, 200, 70);
        ctnu = button(Game.assets.button_ctnu, 140, 310, 200, 70);
        shopButton = button(Game.assets.button_shop, 140, 220, 200, 70);
        help = button(Game.assets.button_help, 140, 130, 200, 70);
        gift = button(Game.assets.button_present, 400, 720, 64, 64);
        gift_1 = button(Game.assets.button_present_1, 400, 640, 64, 64);
        gift_2 = button(Game.assets.button_present_2, 400, 560, 64, 64);

        // Up and down both use the on image and checked uses the off image, so a checked button
        // shows sound off. This button is built here rather than by button() because it needs that
        // third drawable.
        TextureRegionDrawable on = new TextureRegionDrawable(new TextureRegion(Game.assets.button_sound_on));
        sound = new Button(on, on, new TextureRegionDrawable(new TextureRegion(Game.assets.button_sound_off)));
        sound.setBounds(20, 20, 64, 64);
        sound.addListener(listener);
        addActor(sound);
    }

    /**
     * The same drawable serves as up and down, so pressing shows no change. Each call adds the
     * button as the next child, and adding order sets drawing order.
     */
    private Button button(Texture texture, float x, float y, float width, float height) {
        TextureRegionDrawable td = new TextureRegionDrawable(new TextureRegion(texture));
        Button button = new Button(td, td);
        button.setBounds(x, y, width, height);
        button.addListener(listener);
        addActor(button);
        return button;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(bg_menu, 0, 0, Game.width, Game.height);
        batch.draw(bg_menu_title, 40, 500, 400, 200);
        super.draw(batch, parentAlpha);
    }

    @Override
    public void onBackPressed() {
        // Back on the menu leaves the app through the launcher instead of going to another screen.
        AndroidLauncher.getInstance().ExitGame();
    }

    /**
     * The help dialog: both pages under the help title, and a close button.
     */
    class Help extends Group {
        private Button close;

        public Help() {
            // Full-screen bounds make the group hit by any tap, so taps while help is open do not
            // reach the menu buttons below it.
            setBounds(0, 0, Game.width, Game.height);
            TextureRegionDrawable td = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
            close = new Button(td, td);
            close.setBounds(380, 690, 48, 48);
            close.addListener(new ClickListener() {
                public void clicked(InputEvent event, float x, float y) {
                    // Only detaches the dialog. The same Help instance is added again on the next
                    // help tap.
                    Help.this.remove();
                }
            });
            addActor(close);
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            // The shadow covers the whole screen to dim the menu. Then the panel, title bar and
            // title are drawn, with the two 380x270 help pages stacked at y 380 and y 90 and the
            // close button drawn last by super.draw.
            batch.draw(Game.assets.dialog_shadow, 0, 0, Game.width, Game.height);
            batch.draw(Game.assets.dialog_bg, 20, 60, 440, 660);
            batch.draw(Game.assets.dialog_title_bg, 17, 660, 446, 130);
            batch.draw(Game.assets.dialog_title_help, 185, 725, 110, 54);
            batch.draw(Game.assets.dialog_help_1, 50, 380, 380, 270);
            batch.draw(Game.assets.dialog_help_2, 50, 90, 380, 270);
            super.draw(batch, parentAlpha);
        }
    }
}
