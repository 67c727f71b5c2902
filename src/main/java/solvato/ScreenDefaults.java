package solvato;

/**
 * Created by LcdScreen; it holds nothing.
 */
final class ScreenDefaults {
}
