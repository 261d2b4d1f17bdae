package com.app.model;

/**
 * The platform configuration the server hands out.
 */
public class SysConfigB {
}
