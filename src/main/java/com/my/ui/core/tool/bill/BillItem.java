package com.my.ui.core.tool.bill;

/**
 * An item offered for in-app purchase (the parameter of ActionResolver.onBuyItem).
 */
public class BillItem
{
}
