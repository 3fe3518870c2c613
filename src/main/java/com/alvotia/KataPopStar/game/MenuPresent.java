/*
 * Shows a full-screen gift dialog whose listed rewards and purchase code depend on the static
 * presentType. The constructor takes textures and fonts from Game.assets and builds a close button
 * and a claim button, which share one click listener. Closing removes the dialog and, for the
 * Clear type, calls PopStar.score.LevelStart(). Claiming calls AndroidLauncher.order with a code
 * picked from presentType, but only when TimeDifference() is true and ind is 0. draw paints the
 * panel and reward rows and then draws the child buttons on top.
 */
package com.alvotia.KataPopStar.game;

import android.util.Log;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.alvotia.KataPopStar.AndroidLauncher;
import com.alvotia.KataPopStar.Game;

public class MenuPresent extends Group {
    private BitmapFont black_font;
    private BitmapFont blue_font;
    private BitmapFont present_font;
    private Texture shadow;
    private Texture dialog_bg;
    private Texture title_bg;
    private Texture dialog_title_present;
    private Texture diamond;
    private Texture prop_bomb;
    private Texture prop_paint;
    private Texture prop_rainbow;
    private Texture itemBG;
    private Button close;
    private Button lingqu;
    private ClickListener listener;
    /**
     * Static and public, so other code sets it before showing the dialog. It is read again on
     * every draw and every click, and it starts as Clear.
     */
    public static PresentType presentType = PresentType.Clear;

    /**
     * The bounds cover the whole screen. Game.assets must already be loaded, because every texture
     * and font is read from it here.
     */
    public MenuPresent(){
        setBounds(0, 0, Game.width, Game.height);

        black_font = Game.assets.black_font;
        blue_font = Game.assets.blue_font;
        present_font = Game.assets.present_font;
        shadow = Game.assets.dialog_shadow;
        dialog_bg = Game.assets.dialog_bg2;
        title_bg = Game.assets.dialog_title_bg;
        dialog_title_present = Game.assets.dialog_title_present;
        diamond = Game.assets.prop_diamond;
        prop_bomb = Game.assets.prop_bomb;
        prop_paint = Game.assets.prop_paint;
        prop_rainbow = Game.assets.prop_rainbow;
        itemBG = Game.assets.dialog_bg2_1;

        initButton();
    }

    private void initButton(){
        // One listener serves both buttons, and it tells them apart by comparing object identity
        // with getListenerActor().
        listener = new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y){
                Log.e("MenuPresent",AndroidLauncher.getInstance().ind+"");
                Actor actor = event.getListenerActor();
                if(actor == close){
                    remove();
                    // Only the Clear dialog restarts the level through the static PopStar.score,
                    // so PopStar must have been built first.
                    if(presentType == PresentType.Clear)PopStar.score.LevelStart();
                }else if(actor == lingqu&&AndroidLauncher.getInstance().TimeDifference()){
                    // ind is set to 1 before order is called. Later claim taps then skip the order
                    // until something sets ind back to 0.
                    if(AndroidLauncher.getInstance().ind==0) {
                        AndroidLauncher.getInstance().ind = 1;
                        AndroidLauncher.getInstance().ResetLastTime();
                        // Codes map as Novice 3, Item 4, Super 5, and any other type (Clear) 6.
                        if(presentType.equals(PresentType.Novice))AndroidLauncher.getInstance().order(3);
                        else if(presentType.equals(PresentType.Item))AndroidLauncher.getInstance().order(4);
                        else if(presentType.equals(PresentType.Super))AndroidLauncher.getInstance().order(5);
                        else AndroidLauncher.getInstance().order(6);
                    }
                }
            }
        };
        // d is reused for each button and serves as both the up and down drawable, so a pressed
        // button looks the same as an idle one.
        TextureRegionDrawable d;

        d = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close_1));
        close = new Button(d,d);
        close.setBounds(330, 570, 48, 48);
        close.addListener(listener);
        addActor(close);

        d = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_lingqu));
        lingqu = new Button(d,d);
        lingqu.setBounds(110, 210, 260, 90);
        lingqu.addListener(listener);
        addActor(lingqu);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The panel, title band and title text are drawn first. The reward rows follow, and
        // super.draw runs last so the buttons appear above them.
        batch.draw(dialog_bg,50,200,380,400);
        batch.draw(title_bg,17,510,446,130);
        batch.draw(dialog_title_present,153,575,174,54);
        // Rows sit at y 500, 435, 370 and 305, 65 apart, with each icon inset in its 60×60 frame
        // and its count at x 280. Novice shows 50 diamonds and 2 of each prop. Item leaves out the
        // diamond row and shows 4 of each. Super shows 150 and 2, and Clear shows 20 and 1.
        if(presentType.equals(PresentType.Novice)){
            batch.draw(itemBG,210,500,60,60);
            batch.draw(diamond,215,505,48,48);
            black_font.getData().setScale(1.2f);
            black_font.draw(batch,"X50",280,545);
            batch.draw(itemBG,210,435,60,60);
            batch.draw(prop_bomb,215,443,48,48);
            black_font.getData().setScale(1.2f);
            black_font.draw(batch,"X2",280,485);
            batch.draw(itemBG,210,370,60,60);
            batch.draw(prop_paint,215,378,48,48);
            black_font.getData().setScale(1.2f);
            black_font.draw(batch,"X2",280,415);
            batch.draw(itemBG,210,305,60,60);
            batch.draw(prop_rainbow,215,313,48,48);
            black_font.getData().setScale(1.2f);
            black_font.draw(batch,"X2",280,350);
        }else if(presentType.equals(PresentType.Item)){
            batch.draw(itemBG,210,435,60,60);
            batch.draw(prop_bomb,215,443,48,48);
            black_font.getData().setScale(1.2f);
            black_font.draw(batch,"X4",280,485);
            batch.draw(itemBG,210,370,60,60);
            batch.draw(prop_paint,215,378,48,48);
            black_font.getData().setScale(1.2f);
            black_font.draw(batch,"X4",280,415);
            batch.draw(itemBG,210,305,60,60);
            batch.draw(prop_rainbow,215,313,48,48);
            black_font.getData().setScale(1.2f);
            black_font.draw(batch,"X4",280,350);
        }else if(presentType.equals(PresentType.Super)){
            batch.draw(itemBG,210,500,60,60);
            batch.draw(diamond,215,505,48,48);
            black_font.getData().setScale(1.2f);
            black_font.draw(batch,"X150",280,545);
            batch.draw(itemBG,210,435,60,60);
            batch.draw(prop_bomb,215,443,48,48);
            black_font.getData().setScale(1.2f);
            black_font.draw(batch,"X2",280,485);
            batch.draw(itemBG,210,370,60,60);
            batch.draw(prop_paint,215,378,48,48);
            black_font.getData().setScale(1.2f);
            black_font.draw(batch,"X2",280,415);
            batch.draw(itemBG,210,305,60,60);
            batch.draw(prop_rainbow,215,313,48,48);
            black_font.getData().setScale(1.2f);
            black_font.draw(batch,"X2",280,350);
        }else{
            batch.draw(itemBG,210,500,60,60);
            batch.draw(diamond,215,505,48,48);
            black_font.getData().setScale(1.2f);
            black_font.draw(batch,"X20",280,545);
            batch.draw(itemBG,210,435,60,60);
            batch.draw(prop_bomb,215,443,48,48);
            black_font.getData().setScale(1.2f);
            black_font.draw(batch,"X1",280,485);
            batch.draw(itemBG,210,370,60,60);
            batch.draw(prop_paint,215,378,48,48);
            black_font.getData().setScale(1.2f);
            black_font.draw(batch,"X1",280,415);
            batch.draw(itemBG,210,305,60,60);
            batch.draw(prop_rainbow,215,313,48,48);
            black_font.getData().setScale(1.2f);
            black_font.draw(batch,"X1",280,350);
        }
        // black_font is the shared object from Game.assets, so the 0.5 scale set here stays in
        // effect for later text drawn with it.
        black_font.getData().setScale(0.5f);
        super.draw(batch, parentAlpha);
    }

    /**
     * Clear is the default, and it is the type the close button and the else branches treat as the
     * level-clear case.
     */
    public enum PresentType { Novice, Item, Super, Clear };

}
