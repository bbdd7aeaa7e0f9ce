package com.cyrevo.app.model.common;

/**
 * The group a post belongs to; the same record as Group.
 */
public class GroupId extends Group {
}
