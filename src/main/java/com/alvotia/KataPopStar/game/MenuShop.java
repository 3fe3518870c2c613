/*
 * Shows a full-screen shop dialog with three diamond offers, each with a "Get" button, and the
 * player's current diamond balance. Clicks are routed by actor name: "close" removes the dialog,
 * and "item_i" calls AndroidLauncher.order(i) when ind is 0 and TimeDifference() is true.
 * diamondAmount caches the stored count from Game.setting. It is refreshed in the constructor, in
 * obtainDiamond and whenever the dialog is added to a parent, and draw displays that cached value.
 */
package com.alvotia.KataPopStar.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.alvotia.KataPopStar.AndroidLauncher;
import com.alvotia.KataPopStar.Game;

public class MenuShop extends Group {
    private BitmapFont white_font;
    private BitmapFont black_font;
    private Texture shadow;
    private Texture dialog_bg;
    private Texture title_bg;
    private Texture title_shop;
    private Texture diamond;
    private Texture zengsong;
    private Texture shop_item;

    private Button close;
    private ClickListener listener;
    /**
     * Local copy of Game.setting's diamond count. Only draw reads it, so it must be refreshed
     * after the stored count changes.
     */
    private long diamondAmount = 0;
    /**
     * Diamond amounts shown on each row, where index i belongs to the button named "item_i".
     */
    public static int[] mai = {25,55,180};
    public static int[] song = new int[3];
    private int[] money ={3,6,10,15,30};

    public MenuShop(){
        setBounds(0, 0, Game.width, Game.height);

        diamondAmount = Game.setting.getDiamondAmount();
        white_font = Game.assets.white_font;
        black_font = Game.assets.black_font;
        shadow = Game.assets.dialog_shadow;
        dialog_bg = Game.assets.dialog_bg;
        title_bg = Game.assets.dialog_title_bg;
        title_shop = Game.assets.dialog_title_shop;
        diamond = Game.assets.prop_diamond;
        zengsong = Game.assets.dialog_zengsong;
        shop_item = Game.assets.dialog_shop_item;
        initButton();
    }

    private void initButton(){
        // Dispatch goes by actor name, so these strings must match the names set below.
        listener = new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y){
                String key = event.getListenerActor().getName();
                if(key.equals("close")){
                    remove();
                }else if(key.equals("item_0")){
                    // Same guard in every branch: ind is set to 1 before order runs, which blocks
                    // further orders until ind returns to 0.
                    if(AndroidLauncher.getInstance().ind==0&&AndroidLauncher.getInstance().TimeDifference()){
                        AndroidLauncher.getInstance().ind = 1;
                        AndroidLauncher.getInstance().ResetLastTime();
                        AndroidLauncher.getInstance().order(0);
                    }
                }else if(key.equals("item_1")){
                    if(AndroidLauncher.getInstance().ind==0&&AndroidLauncher.getInstance().TimeDifference()) {
                        AndroidLauncher.getInstance().ind = 1;
                        AndroidLauncher.getInstance().ResetLastTime();
                        AndroidLauncher.getInstance().order(1);
                    }
                }else if(key.equals("item_2")){
                    if(AndroidLauncher.getInstance().ind==0&&AndroidLauncher.getInstance().TimeDifference()) {
                        AndroidLauncher.getInstance().ind = 1;
                        AndroidLauncher.getInstance().ResetLastTime();
                        AndroidLauncher.getInstance().order(2);
                    }
                }
            }
        };
        TextureRegionDrawable d;

        d = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
        close = new Button(d,d);
        close.setBounds(320, 690, 48, 48);
        close.setName("close");
        close.addListener(listener);
        addActor(close);

        d = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_shop_money));
        // The three offer buttons sit at y 550, 460 and 370, 90 apart, on the same rows the draw
        // loop paints.
        for(int i=0;i<3;++i){
            Button button = new Button(d,d);
            button.setName("item_"+i);
            button.setBounds(305, 550-i*90, 144, 72);
            button.addListener(listener);
            addActor(button);
        }
    }

    /**
     * Adds n (a negative n subtracts), stores the total, then reads it back so the cache holds
     * whatever the setting actually saved.
     */
    public void obtainDiamond(int n){
        diamondAmount += n;
        Game.setting.setDiamondAmount(diamondAmount);
        diamondAmount = Game.setting.getDiamondAmount();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The shadow covers the screen behind the 440×600 panel.
        batch.draw(shadow,0,0,Game.width,Game.height);
        batch.draw(dialog_bg,20,100,440,600);
        batch.draw(title_bg,17,630,446,130);
        batch.draw(title_shop,185,695,110,54);
        // i runs from 4 down to 2, giving row backgrounds at y 550, 460 and 370. These line up
        // with button i=0, 1 and 2.
        for(int i=4;i>1;--i){
            batch.draw(shop_item,30,190+i*90,420,76);
            batch.draw(diamond,50,200+i*90,48,48);
        }
        // Children are drawn before the labels so "Get" and the amounts appear on top of the
        // buttons.
        super.draw(batch, parentAlpha);
        white_font.getData().setScale(0.9f);
        black_font.getData().setScale(0.9f);
        for(int i=0;i<3;++i) {
            // Text y is 600-i*90, giving 600, 510 and 420, so each label sits inside its row.
            white_font.draw(batch, mai[i] + "", 105, 600-i*90);
            black_font.draw(batch, "Get", 325, 600-i*90);
        }
        black_font.getData().setScale(0.7f);
        black_font.draw(batch,"Have:",150,170);
        batch.draw(diamond,216,140,48,40);
        black_font.draw(batch,diamondAmount+"",300,170);
    }

    @Override
    protected void setParent(Group parent) {
        super.setParent(parent);
        if(parent!=null) {
            diamondAmount = Game.setting.getDiamondAmount();
        }
    }
}
