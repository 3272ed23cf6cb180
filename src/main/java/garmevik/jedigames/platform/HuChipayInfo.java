package garmevik.jedigames.platform;

/**
 * What the game pays for: the goods, the amount and the role.
 */
public class HuChipayInfo {
	public String user_id;
	public String goods_id;
	public String goods_name;
	public float amount;
	public String game_trade_no;
	public String server_id;
	public String server_name;
	public String role_id;
	public String role_name;
	public int role_level;
	public boolean is_first_charge;
	public int exchange_rate;
}
