package base

/** An action a view model asks its screen to take. */
interface UiAction
