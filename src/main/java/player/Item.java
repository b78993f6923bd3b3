package player;

/** An item a player.Player.Visitor is told about when it is added. */
public interface Item {
}
