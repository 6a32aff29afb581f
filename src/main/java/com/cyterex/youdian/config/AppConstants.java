package com.cyterex.youdian.config;

// app-wide constants, which MainActivity implements; it declares none
public interface AppConstants {
}
