package com.my.ui.core.tool.miniui;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A label of the mini UI. The map tool only declares a list of them and fills it nowhere, so it
 * has no members.
 */
public class MiniLabel extends Actor
{
}
