/*
 * Holds fixed game text as public static fields: an "about" string in Chinese and in English, and
 * the mission briefing dialogues in both languages. Each dialogue table is indexed by mission,
 * then by line, then by a two-element pair of text and speaker flag, so the two language tables
 * line up entry for entry.
 */
package com.bf.tool;

public class StrData {
	/**
	 * Entries are joined by '*' characters, so a reader must split on '*' to get the separate
	 * lines. This string holds five entries.
	 */
	public static final String about=
	"游戏名称：雷电风云3*游戏类型：射击类*客服邮箱：support@studio.example*客服电话：0000-00000000*示例工作室";
	
	/**
	 * Unlike the Chinese version, this string ends with a '*'. Java's String.split drops the empty
	 * trailing piece, so splitting still gives five entries, matching the Chinese string.
	 */
	public static final String about_E = 
		"Game Name:Lightning Storm Raid 3*Game Type:Shooting*E-mail:support@studio.example*Tel:0086-0000-00000000*Example Studio*";
	
	/**
	 * Indexed as dialog[mission][line][field]. Field 0 is the spoken text, and field 1 is "0" or
	 * "1" to mark which of the two speakers says it. The eight missions hold 4, 3, 4, 5, 5, 4, 6
	 * and 6 lines; for example, dialog[1][0][1] is "1". The field is not final, so its contents
	 * can be replaced at runtime.
	 */
	public static String dialog[][][]={
		//任务1_对话
		{{"根据情报，莫林海礁群，出现大规模的叛军，叛军意图不明。","0"},{"在下可以前去一查究竟。","1"},{"速去速回，不可恋战。","0"},{"明白！","1"}},
		//任务2_对话
		{{"该区域已被叛军占领，他们正在建立要塞。","1"},{"嗯，如果让叛军站稳脚跟，一件非常麻烦的事情，立刻出击，不要让叛军在此立足。","0"},{"Yes sir！","1"}},
		//任务3_对话
		{{"我军刚收到消息，叛军正准备在罗斯兰地区制造核武器，情况非常紧急。","0"},{"罗斯兰林是个藏匿的极佳地区，能确定叛军的具体位置吗？不然搜索起来非常麻烦。","1"},{"暂时还没能确定叛军位置，所以，上方决定让我们前去查明叛军位置。","0"},{"真是一个危险的工作啊，嗯，在下立刻就去。","1"}},
		//任务4_对话
		{{"长官，我已确定叛军位置。","1"},{"嗯，很好，接下来的任务可以交给主力部队，你现在有个新任务。","0"},{"？？","1"},{"敌军受到袭击定会从莫林基地派出援军，而你的任务就是在中途骚扰敌军，拖延他们的支援时间。","0"},{"在下立刻前去。","1"}},
		//任务5_对话
		{{"长官，叛军已经在伊克特地区设置了禁飞区。","1"},{"嗯，所以，这次的任务比较艰难，如果，我方能在禁飞区执行任务，那么，定会引起国际社会更大的注意，对战局有利。","0"},{"如果，只是从那里路过，在下的飞机是最合适的战机。","1"},{"嗯，记住，不要恋战，速去速回。","0"},{"明白！","1"}},
		//任务6_对话
		{{"联合国已经派兵进入伊克特北部，伊克特要塞的大部分兵力都用于同联合军作战，这是一个好机会。","0"},{"在下刚了解该地区的地形，速斩敌将并不是没有可能。","1"},{"这的确是一个好方法，不过切记不要鲁莽行事。","0"},{"明白！","1"}},
		//任务7_对话
		{{"我军接连胜利，战局已经渐渐逆转，上方制定了同联合军攻打雪山——艾伯利亚的作战方案。","0"},{"在下已经看完","1"},{"嗯，此次作战，我方主要配合联合军从雪山北部摧毁敌军的通讯装置和指挥所。","0"},{"雪山地形较为复杂，在下觉得，可以先从东部敌方较为薄弱的骚扰，让你军误以为我方从东部攻击。","1"},{"嗯，然后我们在从背部直击敌军指挥所，这个任务你愿接下吗？","0"},{"小事一桩。","1"}},
		//任务8_对话
		{{"完美的骚扰，敌军已经开始调动他们的部队了。","0"},{"事不宜迟，还有1个小时，联合军就要发动攻击了，在下现在可以前去准备。","1"},{"嗯，千万小心，刚得到消息，叛军已经从东部的海湾调来了大量援军，实力不容小窥！","0"},{"在下自然会灵活应付，只要干扰他们即可。","1"},{"嗯，成败在此一举，万万不可大意。","0"},{"Yse sir！","1"}},};
	
	/**
	 * Mirrors dialog with the same mission count, line counts and speaker flags, so the same
	 * indices select the English translation. A line added to one table must be added to the other
	 * at the same position, or lookups by a shared index go out of step.
	 */
	public static String dialog_EN[][][]={
		//任务1_对话
		{{"According to intelligence，massive rebel forces appear in Maureen sea reefs.","0"},{"I can go and check it up.","1"},{"Go quickly！","0"},{" Roger That!","1"}},
		//任务2_对话
		{{"This area has been occupied by the rebel army，they are building Military Fortress.","1"},{"That would be a trouble.Fight now！","0"},{"Yes sir！","1"}},
		//任务3_对话
		{{"Our army just get that the nuclear weapons are being manufactured in Roseland.It's an emergency.","0"},{"Roseland is a good place to hide.Make sure the specific location or it's to hard to search. ","1"},{"Not yet！But we just receive the search command.","0"},{"What a dangerous job.On my way！","1"}},
		//任务4_对话
		{{"Sir！I have determined the position.","1"},{"Good job！The main force will do the next，you have a new mission now.","0"},{"？？","1"},{"When the enemy attacked will sent reinforcements from Maureen.Your task is to harass enemy in the midway, delaying their support time.","0"},{"On my way！","1"}},
		//任务5_对话
		{{"Sir！A no-fly zone has been established by enemy in Ickert.","1"},{"Um, so, this task is difficult.If we can carry out a task in that area，it Will cause the attention of the international community.","0"},{"I'll go！","1"},{"Remember.Go quickly！","0"},{" Roger That!","1"}},
		//任务6_对话
		{{"The United Nations has sent troops into northern Eckert.Most forces are used to combat with Eckert Fort Union army,it's a good chance！","0"},{"I just know the topography of the region,let's play！","1"},{"It is really a good way, but be sure not to act rashly.","0"},{"Roger That!","1"}},
		//任务7_对话
		{{"Our army successive victory，the war has been gradually reversed.There is the battle plan of Abbo Leah. ","0"},{"Got that！","1"},{"Well, this battle, our main mission is destroy the enemy communication device matched .","0"},{"Snow mountain terrain is complex, I think, we can  harass enemy from the east first.","1"},{"Well, then we fight enemy command posts at back , would you take that mission?","0"},{"A piece of cake！","1"}},
		//任务8_对话
		{{"Perfect harassment, the enemy has begun to mobilize their forces","0"},{"This matter should not be delayed., we just have 1 hours, the Union army to attack. Prepare now.","1"},{"Well, be careful, just got a message, the rebels have come from the East Bay to the transfer of large reinforcements.","0"},{"I will be flexible to cope with the interference, as long as they can.","1"},{"Well, the success or failure of hang upon this single action.","0"},{"Yse sir！","1"}},};
	
	
}
