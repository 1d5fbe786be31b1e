/*
 * Holds the style settings of a skin as a serializable bean, with one field for each screen part
 * from anchor to widget. Values go in through setters and come out through getters unchanged.
 * Nothing is checked or defaulted, so any part never set reads back as null. Only setButtons
 * returns the object for chaining; every other setter returns void, so a chain must start with
 * setButtons or end at a void setter.
 */
package com.privivio.beast.domain.branding.skins;

import java.io.Serializable;

/**
 * Java serialization of this object also writes every non-null field, so each part's runtime class
 * must itself be serializable, or writing fails with NotSerializableException.
 */
public class Details implements Serializable {
    private Anchor anchor;

    private Body body;

    private Buttons buttons;

    private ContentBox contentBox;

    private Footer footer;

    private FuelGauge fuelGauge;

    private Header header;

    /**
     * The field is typed PageList, but its accessors are getList and setList, so the bean property
     * name taken from the accessors is list.
     */
    private PageList list;

    private Login login;

    private Message message;

    private Paginator paginator;

    private Sidebar sidebar;

    private Submenu submenu;

    private Survey survey;

    private System system;

    private Table table;

    private Tabs tabs;

    private Toolbox toolbox;

    private Widget widget;

    /**
     * Getters return the stored reference itself, so changes made through it are seen by this
     * Details.
     */
    public Anchor getAnchor() {
        return anchor;
    }

    public Body getBody() {
        return body;
    }

    public Buttons getButtons() {
        return buttons;
    }

    public ContentBox getContentBox() {
        return contentBox;
    }

    public Footer getFooter() {
        return footer;
    }

    public FuelGauge getFuelGauge() {
        return fuelGauge;
    }

    public Header getHeader() {
        return header;
    }

    public PageList getList() {
        return list;
    }

    public Login getLogin() {
        return login;
    }

    public Message getMessage() {
        return message;
    }

    public Paginator getPaginator() {
        return paginator;
    }

    public Sidebar getSidebar() {
        return sidebar;
    }

    public Submenu getSubmenu() {
        return submenu;
    }

    public Survey getSurvey() {
        return survey;
    }

    public System getSystem() {
        return system;
    }

    public Table getTable() {
        return table;
    }

    public Tabs getTabs() {
        return tabs;
    }

    public Toolbox getToolbox() {
        return toolbox;
    }

    public Widget getWidget() {
        return widget;
    }

    public void setAnchor(Anchor anchor) {
        this.anchor = anchor;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    /**
     * Unlike the other setters, this one returns the same Details, so a caller can write
     * details.setButtons(buttons).setBody(body).
     */
    public Details setButtons(Buttons buttons) {
        this.buttons = buttons;
        return this;
    }

    public void setContentBox(ContentBox contentBox) {
        this.contentBox = contentBox;
    }

    public void setFooter(Footer footer) {
        this.footer = footer;
    }

    public void setFuelGauge(FuelGauge fuelGauge) {
        this.fuelGauge = fuelGauge;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public void setList(PageList list) {
        this.list = list;
    }

    public void setLogin(Login login) {
        this.login = login;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public void setPaginator(Paginator paginator) {
        this.paginator = paginator;
    }

    public void setSidebar(Sidebar sidebar) {
        this.sidebar = sidebar;
    }

    public void setSubmenu(Submenu submenu) {
        this.submenu = submenu;
    }

    public void setSurvey(Survey survey) {
        this.survey = survey;
    }

    public void setSystem(System system) {
        this.system = system;
    }

    public void setTable(Table table) {
        this.table = table;
    }

    public void setTabs(Tabs tabs) {
        this.tabs = tabs;
    }

    public void setToolbox(Toolbox toolbox) {
        this.toolbox = toolbox;
    }

    public void setWidget(Widget widget) {
        this.widget = widget;
    }
}
